package app.learning

import k0.p3_2
import kotlinx.coroutines.CoroutineScope

class ConfirmDialogLambda(
    private val scope: CoroutineScope,
    private val dialogState: p3_2,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Runs only showBottomSheetAndBar with false and starts no view-model work.
     */
    override fun invoke() {
        showBottomSheetAndBar(scope, false, dialogState, onResult)
    }
}
