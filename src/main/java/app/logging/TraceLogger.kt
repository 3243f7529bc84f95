/*
 * Packs the level, message, runtime info and a Message holding the uninvoked content lambda into a
 * LogRecord, then writes it to the span.
 */
package app.logging

import app.runtime.RuntimeInfo

fun TraceSpan.log(
    level: LogLevel,
    message: String?,
    exception: Throwable?,
    content: () -> Any?,
) {
    write(LogRecord(level, message, RuntimeInfo.current(), "thread-id", LogMessage.Message(exception, content)))
}
