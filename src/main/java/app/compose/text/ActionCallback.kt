/*
 * Wraps a ModalTransitionHelper as a no-argument function, so calling it starts that helper's
 * animated close.
 */
package app.compose.text

import achievements.ui.ModalTransitionHelper

class ActionCallback(
    val action: ModalTransitionHelper,
) : () -> Unit {
    override fun invoke() {
        action.triggerAnimatedClose()
    }
}
