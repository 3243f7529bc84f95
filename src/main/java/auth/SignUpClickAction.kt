/*
 * Click callback that launches the view model's signUp in a coroutine, using the view model as the
 * scope, and returns immediately.
 */
package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import kotlinx.coroutines.launch

class SignUpClickAction(
    private val viewModel: SignUpViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.launch { viewModel.signUp() }
    }
}
