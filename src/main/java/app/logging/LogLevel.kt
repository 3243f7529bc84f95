package app.logging

/**
 * Severity of a [LogRecord], most severe first.
 */
enum class LogLevel {
    Fatal,
    Error,
    Warning,
    Info,
    Debug,
    Trace,
}
