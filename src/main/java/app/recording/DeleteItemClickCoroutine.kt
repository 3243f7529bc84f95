package app.recording

import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.RecordingItem

/**Quando o usuário apaga a gravação, o item volta ao estado inicial e deixa de estar selecionado*/
internal suspend fun deleteItemClickCoroutine(vm: RecordingExerciseViewModel, recordingItem: RecordingItem) {
    vm.currentPage++
    val mapToIdle = vm.uiState.value.items
    // Items are matched by id. If ids repeat, only the last match is reset. With no match, the
    // idle event and button reset still happen.
    val filter =  mapToIdle.lastOrNull { item -> item.id == recordingItem.id }
    filter?.let {
        it.state = RecordingState.IdleState
        it.selected = false
    }
    vm.events.emit(RecordingEvent.EventIdle)
    vm.uiState.value = vm.uiState.value.copy(items = mapToIdle, audiosRecorded = false, uploadButtonState = UploadButtonState.Idle, currentPage = vm.currentPage)
}
