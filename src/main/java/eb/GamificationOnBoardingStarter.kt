package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import belrano.MarkGamificationTutorialSeenContinuation

/**
 * Each call passes the view model and a new MarkGamificationTutorialSeenContinuation bound to it
 * to xh.c0_2.d.
 */
class GamificationOnBoardingStarter(
    private val viewModel: GamificationOnBoardingViewModel,
) : () -> Unit {
    override fun invoke() {
        xh.c0_2.d(
            viewModel,
            null,
            null,
            MarkGamificationTutorialSeenContinuation(viewModel, null),
            3,
            null,
        )
    }
}
