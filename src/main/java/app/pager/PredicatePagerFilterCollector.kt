package app.pager

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

class PredicatePagerFilterCollector<T>(
    private val upstream: FlowCollector<T>,
    private val predicate: PagerState,
) // Solo re-envía el valor mientras predicate.isScrollInProgress sea false
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // isScrollInProgress is checked for each value, so values that arrive while busy are dropped, not
        // delayed.
        val stopNow: Boolean = this.predicate.isScrollInProgress
        if (!stopNow) {
            this.upstream.emit(value)
        }
    }
}
