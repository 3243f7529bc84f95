/*
 * Holds the typed first name and whether the field judged it valid.
 */
package app.onboarding.avatar

data class NameState(
    val name: String = "",
    val isValid: Boolean = false
)
