/*
 * Keeps a second login name and password pair as compile-time string constants.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

object MoonshotConstants {
    const val MOONSHOT_LOGIN = "service-login"
    const val MOONSHOT_PW = "YOUR_PASSWORD"
}
