package app.recording

import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel

/**Quando o usuário clica para enviar o diálogo, marca todos os itens como enviando e começa pelo primeiro*/
internal suspend fun uploadDialogueClickCoroutine(vm: RecordingExerciseViewModel) {
    vm.currentPage++
    val itemsEditableClone = vm.uiState.value.items.apply {
        forEach {
            it.state = RecordingState.UploadingState
        }
    }

    // Only the first item is requested here. Each finished upload requests the next one, so items
    // go out one at a time.
    vm.events.emit(RecordingEvent.UploadItem(itemsEditableClone.first()))

    vm.uiState.value = vm.uiState.value.copy(items = itemsEditableClone,
        uploadButtonState = UploadButtonState.Disabled, currentPage = vm.currentPage)
}
