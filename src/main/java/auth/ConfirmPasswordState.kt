/*
 * Holds the confirm-password text, its validity and its error. It starts empty, invalid and with
 * NoError.
 */
package auth

data class ConfirmPasswordState(
    val password: String = "",
    val isValid: Boolean = false,
    val error: PasswordError = PasswordError.NoError,
)
