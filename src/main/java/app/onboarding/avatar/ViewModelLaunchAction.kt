/*
 * Wraps the continue action as a no-argument function that runs continueClickedCoroutine in a
 * coroutine launched on the view model.
 */
package app.onboarding.avatar

import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import kotlinx.coroutines.launch

class ViewModelLaunchAction(
    private val viewModel: OnBoardingChooseAvatarViewModel
) : Function0<Unit> {

    override fun invoke() {
        viewModel.launch {
            continueClickedCoroutine(viewModel)
        }
    }
}
