/*
 * Immutable email-verification state holding one verified flag, false by default.
 */
package app.profile.state

data class VerifyEmailState(
    val verified: Boolean = false,
)
