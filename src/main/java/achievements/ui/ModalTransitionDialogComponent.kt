/*
 * Wraps content in a full-screen dialog that slides in from the right after a 300 ms delay and
 * slides out before closing. One remembered Boolean state drives visibility. The dialog's dismiss
 * request and any Unit taken from the remembered channel both go through hideAfterDelay, which
 * hides the content, waits for the exit slide and then calls onDismissRequest. Content runs with a
 * ModalTransitionHelper, built from the composition's coroutine scope and that channel, as its
 * receiver.
 */
package achievements.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

@Composable
fun ModalTransitionDialogComponent(
    onDismissRequest: () -> Unit,
    dismissOnBackPress: Boolean = false,
    content: @Composable ModalTransitionHelper.() -> Unit,
) {
    // Rendezvous channel: a send waits until the collector below takes it, and collectLatest
    // cancels a hide still in its delay when a new event arrives, so repeated requests restart the
    // 300 ms wait.
    val interactionEventChannel = remember { Channel<Unit>() }
    val coroutineScope = rememberCoroutineScope()

    // Starts false so the first frame shows nothing; the delayed launch below sets it true, which
    // plays the enter slide.
    val isVisible = remember { mutableStateOf(false) }

    // Keyed on Unit, so both coroutines start once when this enters composition and are cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        launch {
            delay(300)
            isVisible.value = true
        }

        launch {
            interactionEventChannel.receiveAsFlow().collectLatest {
                hideAfterDelay(isVisible, onDismissRequest)
            }
        }
    }

    // Back press uses the same delayed hide only when dismissOnBackPress is true; outside taps
    // never dismiss, and usePlatformDefaultWidth false lets the Box fill the window.
    Dialog(
        onDismissRequest = { coroutineScope.launch { hideAfterDelay(isVisible, onDismissRequest) } },
        properties = DialogProperties(dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = false, usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            animatedDialogContent(
                isVisible = isVisible.value,
                content = { ModalTransitionHelper(coroutineScope, interactionEventChannel).content() },
            )
        }
    }
}

@Composable
fun animatedDialogContent(
    isVisible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The offset lambda returns the full width, so content enters and leaves from just past the
    // right edge, each slide taking 300 ms.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInHorizontally(animationSpec = tween(durationMillis = 300)) { it },
        exit = slideOutHorizontally(animationSpec = tween(durationMillis = 300)) { it },
        content = content,
    )
}

// Starts the exit animation and closes once it has had time to finish
suspend fun hideAfterDelay(
    isVisibleState: MutableState<Boolean>,
    closeFunction: () -> Unit,
) {
    // Setting false starts the exit slide; the 300 ms delay matches its tween, and cancellation
    // during the delay skips the close.
    isVisibleState.value = false
    delay(300)
    closeFunction()
}
