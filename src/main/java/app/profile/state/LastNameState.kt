/*
 * Immutable last-name field state: the entered text and its validity flag.
 */
package app.profile.state

data class LastNameState(
    val lastName: String = "",
    val isValid: Boolean = false,
)
