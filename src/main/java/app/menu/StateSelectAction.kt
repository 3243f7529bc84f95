/*
 * Zero-argument handler that passes its fixed state to the wrapped selection callback.
 */
package app.menu

import br.com.quavofen.newwizme.domain.State

internal class StateSelectAction(
    private val onSelected: (State) -> Unit,
    private val state: State
) : () -> Unit {
    override fun invoke() {
        onSelected(state)
    }
}
