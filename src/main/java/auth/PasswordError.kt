/*
 * Password error kinds. PasswordChangedAction only picks TooShortError, TooLongError or NoError.
 */
package auth

sealed class PasswordError {
    object TooLongError : PasswordError()
    object TooShortError : PasswordError()
    object NoError : PasswordError()
    object BlankError : PasswordError()
}
