/*
 * Closeable trace span with an id and optional parent that accepts records and creates named child
 * spans.
 */
package app.logging

import java.io.Closeable

interface TraceSpan : Closeable {

    val id: String
    val parent: TraceSpan?

    fun write(record: LogRecord)

    fun child(name: String): TraceSpan

}
