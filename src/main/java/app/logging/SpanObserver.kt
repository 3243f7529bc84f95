/*
 * Callback notified when a trace span opens and on each recorded event.
 */
package app.logging

interface SpanObserver {

    fun onOpen(span: TraceSpan)

    fun onEvent(span: TraceSpan, record: LogRecord)
}
