package app.learning

import app.bridge.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import k0.p3_2
import kotlinx.coroutines.CoroutineScope

class DeleteUnitActionLambda(
    private val viewModel: LearningViewModel,
    private val scope: CoroutineScope,
    private val dialogState: p3_2,
    private val onResult: (Boolean) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        // Only sends the click event and deletes nothing; the sheet call below runs without
        // waiting.
        viewModel.launchDefault {
            viewModel.onDeleteUnitClickContinuation()
        }
        showBottomSheetAndBar(scope, false, dialogState, onResult)
    }
}
