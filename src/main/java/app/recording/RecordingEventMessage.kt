package app.recording

/**
 * No-argument construction yields EventIdle; equal events give equal messages.
 */
data class RecordingEventMessage(
    val eventMessage: RecordingEvent = RecordingEvent.EventIdle
)
