/*
 * Closed set of recording events: events without arguments are singletons, and those carrying
 * RecordingItem data are data classes compared by value.
 */
package app.recording

import br.com.quavofen.newwizme.domain.RecordingItem

sealed class RecordingEvent {
    object EventIdle: RecordingEvent()
    object EventClear: RecordingEvent()
    data class PlayItem(val item: RecordingItem, val playNext: Boolean): RecordingEvent()
    data class RecordItem(val item: RecordingItem): RecordingEvent()
    object EventReset: RecordingEvent()
    object EventCancel: RecordingEvent()
    object EventStop: RecordingEvent()
    /**
     * Carries a list of items, where UploadItem carries only one.
     */
    data class UploadComplete(val items: List<RecordingItem>): RecordingEvent()
    data class UploadItem(val item: RecordingItem): RecordingEvent()
}
