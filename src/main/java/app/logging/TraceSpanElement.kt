/*
 * Carries a TraceSpan in a coroutine context, and its companion Key lets code fetch it with
 * context[TraceSpanElement].
 */
package app.logging

import kotlin.coroutines.CoroutineContext

internal class TraceSpanElement(val traceSpan: TraceSpan) : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = Key

    internal companion object Key : CoroutineContext.Key<TraceSpanElement>
}
