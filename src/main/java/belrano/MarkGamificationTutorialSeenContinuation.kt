/*
 * Marks the gamification tutorial as seen by clearing the loading flag, saving the seen flag in
 * the session manager, then notifying the feature data source.
 */
package belrano

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import io.sentry.android.core.SentryLogcatAdapter

class MarkGamificationTutorialSeenContinuation(
    private val viewModel: GamificationOnBoardingViewModel
) {
    suspend fun run() {
        // The flag is cleared before the writes, so it stays false even if they fail. If the
        // session save throws, the data source call is skipped and the message is only logged.
        viewModel.isLoading.value = false
        try {
            viewModel.sessionManager.saveGamificationTutorialSeen(true)
            viewModel.gamificationRepository.featureRepository.dataSource.markGamificationTutorialAsSeen()
        } catch (exception: Exception) {
            SentryLogcatAdapter.e(
                "GamificationOnBoarding", exception.message.toString()
            )
        }
    }
}
