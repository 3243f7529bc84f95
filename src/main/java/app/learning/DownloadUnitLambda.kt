package app.learning

import app.bridge.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import k0.p3_2
import kotlinx.coroutines.CoroutineScope

class DownloadUnitLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: p3_2,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        // Starts onCancelDownloadClickCoroutine without waiting, then calls showBottomSheetAndBar
        // with false.
        viewModel.launchDefault {
            viewModel.onCancelDownloadClickCoroutine()
        }
        showBottomSheetAndBar(scope, false, dialogState, onResult)
    }
}
