/*
 * Wraps a Boolean collector and passes on only false values, so downstream never receives true.
 */
package app.pager

import kotlinx.coroutines.flow.FlowCollector

class PagerFilterCollector(
    private val upstream: FlowCollector<Boolean>,
) // Función emit(Boolean): solo re-envía los valores false
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val shouldEmit: Boolean = !value
        if (shouldEmit) {
            this.upstream.emit(value)
        }
    }
}
