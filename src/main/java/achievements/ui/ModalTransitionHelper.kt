package achievements.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Handed to the content of ModalTransitionDialogComponent. triggerAnimatedClose sends a close event
 * on the dialog's channel, whose collector plays the exit slide before dismissing.
 */
class ModalTransitionHelper(
    private val coroutineScope: CoroutineScope,
    private val onCloseEvent: Channel<Unit>,
) {
    fun triggerAnimatedClose() {
        coroutineScope.launch {
            onCloseEvent.send(Unit)
        }
    }
}
