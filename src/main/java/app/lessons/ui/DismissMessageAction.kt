/*
 * Clears a Boolean Compose state when invoked, hiding whatever reads it.
 */
package app.lessons.ui

import androidx.compose.runtime.MutableState

class DismissMessageAction(
    private val messageState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        messageState.value = false
    }
}
