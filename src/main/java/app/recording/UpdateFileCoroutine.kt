package app.recording

import android.net.Uri
import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.RecordingItem
import br.com.quavofen.newwizme.app.data.server.NetworkException

/**Envia o arquivo de áudio gravado pelo repositório, guarda a url gerada no item
 * e segue para o próximo item ou conclui o envio
 */
internal suspend fun updateFileCoroutine(vm: RecordingExerciseViewModel, recordingItem: RecordingItem, pathFile: Uri) {
    vm.currentPage++

    vm.events.emit(RecordingEvent.EventIdle)

    val itemsClone = vm.uiState.value.items
    val indexOfItem = itemsClone.indexOf(recordingItem)
    var statusButton: UploadButtonState
    val nextIndex = indexOfItem + 1 //indice próximo ao item atual
    // This is true for the last item, for example index 2 of 3 items. The chain then ends with
    // UploadComplete instead of requesting the next upload.
    val disableUploadBtn = nextIndex >= itemsClone.size
    try {
        statusButton = if(disableUploadBtn) UploadButtonState.Success else UploadButtonState.Disabled

        // A NetworkException here leaves the item unchanged and ends in EventClear. Any other
        // exception ends in EventReset.
        val url = vm.repository(pathFile)
        val filter = itemsClone.lastOrNull { item -> item.id == recordingItem.id }
        filter?.let {
            it.state = RecordingState.UploadedState //marca como enviado
            it.generatedUrl =  url //adiciona a url gerada
        }

        vm.uiState.value = vm.uiState.value.copy(
            items = itemsClone,
            uploadButtonState = statusButton,
            currentPage = vm.currentPage
        )

        if(disableUploadBtn) {
            vm.events.emit(RecordingEvent.UploadComplete(itemsClone))
        } else {
            vm.events.emit(RecordingEvent.UploadItem(itemsClone[nextIndex]))
        }
    } catch (e: NetworkException) {
        vm.handleEvent(itemsClone.toMutableList(), RecordingEvent.EventClear)
    } catch (e: Exception) {
        vm.handleEvent(itemsClone.toMutableList(), RecordingEvent.EventReset)
    }
}
