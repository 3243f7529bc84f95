/*
 * Holds one non-null message string, which ForgotPasswordResponse nests under its data key.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ForgotPasswordData(
    val message: String
)
