/*
 * Wraps a coroutine scope, sheet state and result callback as a no-argument function; each call
 * runs showBottomSheetAndBar with false.
 */
package app.learning

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class DeleteConfirmLambda(
    private val scope: CoroutineScope,
    private val dialogState: ModalBottomSheetState,
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.showBottomSheetAndBar(false, dialogState, onResult)
    }
}
