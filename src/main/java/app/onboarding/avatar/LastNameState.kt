/*
 * Holds the typed last name and whether the field judged it valid.
 */
package app.onboarding.avatar

data class LastNameState(
    val lastName: String = "",
    val isValid: Boolean = false
)
