/*
 * Pairs the terms-accepted flag with a show flag, which is set to its inverse on load.
 */
package app.onboarding.avatar

data class TermsAndConditionsState(
    val checked: Boolean = false,
    val show: Boolean = false
)
