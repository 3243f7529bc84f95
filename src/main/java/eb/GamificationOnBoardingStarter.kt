package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import belrano.MarkGamificationTutorialSeenContinuation
import kotlinx.coroutines.launch

/**
 * Each call launches a new MarkGamificationTutorialSeenContinuation bound to the view model in
 * the view model's scope.
 */
class GamificationOnBoardingStarter(
    private val viewModel: GamificationOnBoardingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.launch { MarkGamificationTutorialSeenContinuation(viewModel).run() }
    }
}
