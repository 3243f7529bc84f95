package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import kotlinx.coroutines.launch

class SocialLoginAction(
    private val viewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(disc: String) {
        // Idle is set before the launch, so the previous attempt's result is cleared first.
        viewModel.updateState {
            it.copy(
                socialLoginState = SocialLoginState.SocialLoginIdle,
            )
        }

        viewModel.launch {
            viewModel.socialLogin(disc)
        }
    }

}
