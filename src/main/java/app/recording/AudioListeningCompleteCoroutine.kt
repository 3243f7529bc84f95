package app.recording

import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.RecordingItem

/**Quando a reprodução de um item termina, desmarca o item e, se houver próximo, seleciona-o e o reproduz*/
internal suspend fun audioListeningCompleteCoroutine(vm: RecordingExerciseViewModel, recordingItem: RecordingItem, hasMore: Boolean) {
    // The item must be in the list. indexOf gives -1 otherwise, and the indexing below then fails.
    vm.currentPage++
    val itemsClone = vm.uiState.value.items
    val indexOfItem = itemsClone.indexOf(recordingItem)
    val nextIndex = indexOfItem + 1

    itemsClone[indexOfItem].selected = false
    // This bound check keeps nextIndex in range even if hasMore is true for the last item. For
    // example, index 2 of 3 items has no next.
    if(hasMore && indexOfItem < itemsClone.size - 1) {
        itemsClone[nextIndex].selected = true
        vm.events.emit(RecordingEvent.PlayItem(itemsClone[nextIndex], true))
    }
    vm.uiState.value = vm.uiState.value.copy(items = itemsClone, currentPage = vm.currentPage)
}
