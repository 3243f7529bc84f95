/*
 * Removes a child transition from its owner's children list when the enclosing disposable effect
 * is disposed.
 */
package app.util

import androidx.compose.runtime.DisposableEffectResult as VoidAction

/** Stop managing a [TransitionNode]. */
class TransitionDisposable(
    @JvmField val owner: TransitionNode<*>,
    @JvmField val transition: TransitionNode<*>
) : VoidAction {
    override fun dispose() {
        owner.children.remove(transition)
    }
}
