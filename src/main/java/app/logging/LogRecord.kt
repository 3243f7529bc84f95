package app.logging

import app.runtime.RuntimeInfo

/**
 * One record written to a [TraceSpan]: its level, source message, time, thread and data.
 */
data class LogRecord(
    val level: LogLevel,
    val message: String?,
    val time: RuntimeInfo,
    val threadId: String,
    val data: LogMessage,
)
