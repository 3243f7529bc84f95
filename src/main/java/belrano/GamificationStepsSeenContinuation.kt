/*
 * Sets the loading flag to true exactly when the session manager reports the gamification tutorial
 * as unseen.
 */
package belrano

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel

class GamificationStepsSeenContinuation(
    private val viewModel: GamificationOnBoardingViewModel
) {
    fun run() {
        viewModel.isLoading.value = !viewModel.sessionManager.isGamificationTutorialSeen()
    }
}
