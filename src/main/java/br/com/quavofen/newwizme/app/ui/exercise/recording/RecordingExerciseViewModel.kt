/*
 * Holds the recording exercise's item list in a Compose State and sends one-time events on a
 * shared flow. handleEvent marks every item that has not been uploaded as completed and emits the
 * event. It then publishes the list with a Success upload button and the current page.
 */
package br.com.quavofen.newwizme.app.ui.exercise.recording

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.offline.TextReader
import app.recording.RecordingEvent
import app.recording.RecordingState
import app.recording.RecordingUiState
import app.recording.UploadButtonState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.RecordingItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

class RecordingExerciseViewModel(
    internal val repository: TextReader,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Changing this alone does not update the UI; the page is copied into uiState only when
     * handleEvent runs.
     */
    internal var currentPage = 0
    internal var uiState = mutableStateOf(RecordingUiState())
    /**
     * With no replay or buffer, emit suspends until every subscriber has taken the event, and an
     * event emitted with no subscriber is lost.
     */
    internal val events = MutableSharedFlow<RecordingEvent>()

    val uiStateFlow: State<RecordingUiState> = uiState

    internal suspend fun handleEvent(
        updated: MutableList<RecordingItem>,
        event: RecordingEvent,
    ) {
        // Items are changed in place; items already in UploadedState keep that state.
        updated.forEach { item ->
            if (item.state != RecordingState.UploadedState) {
                item.state = RecordingState.CompletedState
            }
        }
        // The event is emitted before the new state is published, so collectors see the event
        // first.
        events.emit(event)
        uiState.value = uiState.value.copy(
            items = updated,
            uploadButtonState = UploadButtonState.Success,
            currentPage = currentPage
        )
    }
}
