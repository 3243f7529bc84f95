package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

class CheckForContinueLearning(
    private val viewModel: LearningViewModel,
) {
    suspend fun invoke() {
        if (viewModel.shouldCheckContinueLearning) {
            // Cleared before sending, so one setting of the flag sends Connected at most once.
            viewModel.shouldCheckContinueLearning = false
            viewModel.eventChannel.send(NetworkEvent.Connected)
        }
    }

}
