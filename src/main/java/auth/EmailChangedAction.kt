/*
 * Email text-change callback. It checks the text against the PatternsCompat email pattern and
 * stores the text and its validity in the view model's email state.
 */
package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import androidx.core.util.PatternsCompat

class EmailChangedAction(
    private val viewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(email: String) {
        // An empty string is invalid before the matcher runs.
        val isValid = email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
        viewModel.updateEmailState { it.copy(email = email, isValid = isValid) }
    }
}
