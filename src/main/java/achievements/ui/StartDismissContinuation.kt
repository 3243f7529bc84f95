/*
 * Sets visibleState to false, waits 300 ms so the hide can play out, then calls onDismissed.
 */
package achievements.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun startDismissWithExitAnimation(visibleState: MutableState<Boolean>, onDismissed: Function0<Unit>) {
    visibleState.value = false
    delay(300L)
    onDismissed.invoke()
}
