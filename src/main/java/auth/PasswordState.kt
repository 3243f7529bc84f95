/*
 * Holds the password text, its validity and its length error. PasswordChangedAction writes all
 * three on each change.
 */
package auth

data class PasswordState(
    val password: String = "",
    val isValid: Boolean = false,
    val error: PasswordError = PasswordError.NoError,
)
