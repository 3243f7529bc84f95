/*
 * Applies transform to one value and emits its result to the collector, suspending through both.
 */
package app.support2

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T, R> MapLatestCoroutine(
    collector: FlowCollector<R>,
    value: T,
    transform: suspend (T) -> R
) {
    val result: R = transform(value)
    collector.emit(result)
}
