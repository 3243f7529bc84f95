package achievements.ui

import androidx.compose.runtime.MutableState

/**
 * Coroutine responsible for managing the dialog's dismissal sequence.
 *
 * @param visibleState State controlling the visibility of the dialog.
 * @param onDismissed Callback to be executed after the dialog has been completely dismissed.
 */
private suspend fun dismissAnimationCoroutine(
    visibleState: MutableState<Boolean>,
    onDismissed: Function0<Unit>
) {
    // Delegates the whole sequence, so hiding, the 300 ms wait and onDismissed keep that order.
    startDismissWithExitAnimation(visibleState, onDismissed)
}
