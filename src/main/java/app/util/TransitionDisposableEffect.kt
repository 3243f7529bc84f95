package app.util

import androidx.compose.runtime.DisposableEffectScope as DisposableScope
import androidx.compose.runtime.DisposableEffectResult as VoidAction

/** Effect body that adds this transition to [owner] and removes it again on dispose. */
fun TransitionNode<Any?>.managedBy(
    owner: TransitionNode<Any?>
): DisposableScope.() -> VoidAction {
    val transition = this
    return {
        // The add runs when the effect body executes, not when managedBy is called. The returned
        // action reverses it.
        owner.children.add(transition)
        TransitionDisposable(owner, transition)
    }
}
