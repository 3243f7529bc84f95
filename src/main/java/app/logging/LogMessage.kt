/*
 * Log payload pairing an optional exception with a lazily evaluated content lambda.
 */
package app.logging

interface LogMessage {

    data class Message(val exception: Throwable?, val content: () -> Any?) : LogMessage
}
