/*
 * Holds an email address and its validity flag, which are empty and invalid by default.
 */
package app.profile.state

data class EmailState(val email: String = "", val isValid: Boolean = false)
