/*
 * Holds a first name and whether it counts as valid.
 */
package app.profile.state

data class FirstNameState(val name: String = "", val isValid: Boolean = false)
