/*
 * Password text-change callback. It maps the length to an error, derives validity, stores all
 * three in the password state, then asks the view model to update the match.
 */
package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel

class PasswordChangedAction(
    private val viewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(password: String) {
        val error = when {
            // For example, 5 characters gives TooShortError. An empty string matches neither
            // branch and gets NoError.
            password.length in 1..7 -> PasswordError.TooShortError
            // 18 or more characters is too long, so only lengths 8 to 17 give NoError.
            password.length >= 18 -> PasswordError.TooLongError
            else -> PasswordError.NoError
        }

        // Trimming makes eight spaces invalid even though their error is NoError. An empty string
        // is invalid here too.
        val isValid = password.trim().isNotEmpty() && error == PasswordError.NoError
        viewModel.updatePasswordState { it.copy(password = password, isValid = isValid, error = error) }
        viewModel.updatePasswordMatch()
    }
}
