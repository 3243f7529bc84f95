/*
 * Holds the typed email, whether the field is editable, and whether it validated.
 */
package app.onboarding.avatar

data class EmailState(
    val email: String = "",
    val enabled: Boolean = false,
    val isCorrect: Boolean = false
)
