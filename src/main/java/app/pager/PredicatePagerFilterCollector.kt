package app.pager

import kotlinx.coroutines.flow.FlowCollector

class PredicatePagerFilterCollector<T>(
    private val upstream: FlowCollector<T>,
    private val predicate: PagerController,
) // Solo re-envía el valor mientras predicate.isBusy() sea false
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // isBusy() is checked for each value, so values that arrive while busy are dropped, not
        // delayed.
        val stopNow: Boolean = this.predicate.isBusy()
        if (!stopNow) {
            this.upstream.emit(value)
        }
    }
}
