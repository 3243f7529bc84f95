/*
 * Each call launches OnCancelDownloadClickCoroutine(viewModel).run() on the view model. It then
 * calls showBottomSheetAndBar with false on the given scope at once, without awaiting the launched
 * coroutine.
 */
package app.learning

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class DownloadUnitLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: ModalBottomSheetState,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.launch {
            OnCancelDownloadClickCoroutine(viewModel).run()
        }
        scope.showBottomSheetAndBar(false, dialogState, onResult)
    }
}
