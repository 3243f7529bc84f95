/*
 * Adapts caller content to an animated-visibility content slot. On each composition it builds a
 * ModalTransitionDialogHelper over the given scope and flow and hands it to the content, so the
 * content can emit on that flow to request an animated close.
 */
package achievements.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TransitionContentLambda(
    private val content: @Composable ((ModalTransitionDialogHelper) -> Unit),
    private val coroutineScope: CoroutineScope,
    private val flippedState: MutableSharedFlow<Unit>,
    private val dismissBlocked: Int
) : @Composable ((AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(`$this$AnimatedModalBottomSheetTransition`: AnimatedVisibilityScope) {
        content.invoke(
            ModalTransitionDialogHelper(
                coroutineScope,
                flippedState,
            )
        )
    }
}
