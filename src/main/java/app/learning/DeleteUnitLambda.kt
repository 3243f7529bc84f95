package app.learning

import app.bridge.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import k0.p3_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reschedules the shown unit's download, then calls showBottomSheetAndBar with false.
 */
class DeleteUnitLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: p3_2,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        // The sheet call below runs without waiting for this to finish.
        viewModel.launchDefault {
            viewModel.restartDownloadContinuation()
        }
        showBottomSheetAndBar(scope, false, dialogState, onResult)
    }
}
