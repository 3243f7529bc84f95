/*
 * Immutable wrapper around one RecordingEvent, defaulting to EventIdle when omitted.
 */
package app.recording

data class ButtonState(
    val event: RecordingEvent = RecordingEvent.EventIdle
)
