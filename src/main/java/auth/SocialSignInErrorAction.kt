package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel

class SocialSignInErrorAction(
    private val viewModel: SignUpViewModel
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Passes the exception on unchanged to showError.
        viewModel.showError(e)
    }
}
