/*
 * Wraps showing the bottom sheet as a no-argument callback; each call launches
 * ShowBottomSheetEffect in the given scope, so callers need not suspend.
 */
package app.lessons.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowBottomSheetAction(private val scope: CoroutineScope,
                            private val onVisibilityChange: (Boolean) -> Unit,
                            private val sheetState: ModalBottomSheetState
): () -> Unit {
    override fun invoke() {
        scope.launch {
            ShowBottomSheetEffect(onVisibilityChange, sheetState)
        }
    }
}
