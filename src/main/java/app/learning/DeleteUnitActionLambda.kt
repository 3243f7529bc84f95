/*
 * Each call launches onDeleteUnitClickContinuation, which sends NetworkEvent.Unknown, on the view
 * model, then calls showBottomSheetAndBar with false on the given scope and sheet state. The
 * launched work is not awaited, so the sheet call may run before it.
 */
package app.learning

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class DeleteUnitActionLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: ModalBottomSheetState,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.launch {
            viewModel.onDeleteUnitClickContinuation()
        }
        scope.showBottomSheetAndBar(false, dialogState, onResult)
    }
}
