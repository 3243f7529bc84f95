package app.recording

import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel

/**Quando o usuário clica para ouvir o diálogo, habilita todos os itens e seleciona e reproduz o primeiro*/
internal suspend fun listenDialogueClickCoroutine(vm: RecordingExerciseViewModel) {
    vm.currentPage++
    val itemsEditableClone = vm.uiState.value.items.apply {
        forEach {
            it.enabled = true
            it.selected = false
        }
    }
    // first() throws on an empty list, so at least one item is needed. Clearing every selection
    // above leaves only this item selected.
    itemsEditableClone.first().selected = true

    vm.events.emit(RecordingEvent.PlayItem(itemsEditableClone.first(), true))

    vm.uiState.value = vm.uiState.value.copy(items = itemsEditableClone, currentPage = vm.currentPage)
}
