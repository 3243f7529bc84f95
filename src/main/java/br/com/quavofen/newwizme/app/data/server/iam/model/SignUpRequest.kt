/*
 * Sign-up request body; acceptTermsAndConditions defaults to true, so callers that omit it send
 * acceptance.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class SignUpRequest(
    val email: String,
    val password: String,
    val passwordConfirmation: String,
    val acceptTermsAndConditions: Boolean = true,
)
