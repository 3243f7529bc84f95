/*
 * Social login callback. It resets the ui state result to idle, then starts doSocialLoginCoroutine
 * with the given string in a coroutine, so the call returns at once.
 */
package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

class SocialLoginAction(
    private val viewModel: SignUpViewModel
) : (String) -> Unit {
    override fun invoke(disc: String) {
        // The reset runs before the launch, so an earlier success or failure is cleared before the
        // new attempt begins.
        viewModel.uiState.update {
            it.copy(
                result = SocialLoginState.SocialLoginIdle,
            )
        }

        viewModel.launch {
            viewModel.doSocialLoginCoroutine(disc)
        }
    }

}
