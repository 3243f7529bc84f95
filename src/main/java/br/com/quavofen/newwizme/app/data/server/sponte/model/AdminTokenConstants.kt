/*
 * Keeps a login name and password pair as compile-time string constants.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

object AdminTokenConstants {
    const val LOGIN = "app-login@example.com"
    const val PW = "YOUR_PASSWORD"
}
