/*
 * Sends a Connected network event once when the view model's continue-learning flag is set,
 * clearing the flag before sending.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

class CheckForContinueLearning(
    private val viewModel: LearningViewModel,
) {
    suspend fun invoke() {
        if (viewModel.shouldContinueLearning) {
            viewModel.shouldContinueLearning = false
            viewModel.networkEvents.send(NetworkEvent.Connected)
        }
    }

}
