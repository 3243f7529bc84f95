/*
 * Holds the recording screen state. Every field has a default, so RecordingUiState() starts empty
 * on page 0.
 */
package app.recording

import br.com.quavofen.newwizme.domain.RecordingItem

data class RecordingUiState(
    val items: List<RecordingItem> = emptyList(),
    val audiosRecorded: Boolean = false,
    val uploadButtonState: UploadButtonState = UploadButtonState.Idle,
    val currentPage: Int = 0
)
