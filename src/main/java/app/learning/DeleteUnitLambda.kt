/*
 * Each call launches restartDownloadContinuation on the view model, which reschedules the download
 * of the unit held in downloadedUnitInfo. It then calls showBottomSheetAndBar with false right
 * away, without waiting for that work.
 */
package app.learning

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class DeleteUnitLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: ModalBottomSheetState,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.launch {
            viewModel.restartDownloadContinuation()
        }
        scope.showBottomSheetAndBar(false, dialogState, onResult)
    }
}
