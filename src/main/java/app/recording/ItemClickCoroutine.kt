/*
 * Handles a tap on a recording item. It picks the item's next state from its current one and emits
 * the matching record, stop or play event. It then changes every item's state, enabled and
 * selected flags in place. Finally it publishes a copied UI state holding the same list and the
 * incremented page.
 */
package app.recording

import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.RecordingItem

/**Trata o clique em um item: grava, para ou reproduz conforme o estado atual do item*/
internal suspend fun itemClickCoroutine(vm: RecordingExerciseViewModel, recordingItem: RecordingItem) {
    vm.currentPage++
    val mapToPlay = vm.uiState.value.items

    val varState = recordingItem.state

    var selectItem = false
    // Idle starts recording and becomes Playing; Playing stops and becomes Paused; Paused plays
    // back and stays Paused; any other state becomes Paused.
    val newState = when (varState) {
        RecordingState.IdleState -> {
            vm.events.emit(RecordingEvent.RecordItem(recordingItem))
            selectItem = true
            RecordingState.PlayingState
        }
        RecordingState.PlayingState -> {
            vm.events.emit(RecordingEvent.EventStop)
            RecordingState.PausedState
        }
        RecordingState.PausedState -> {
            vm.events.emit(RecordingEvent.PlayItem(recordingItem, false))
            selectItem = true
            RecordingState.PausedState
        }
        else -> {
            RecordingState.PausedState
        }
    }

    mapToPlay.forEach {
        if(it.id == recordingItem.id) {
            it.state =  newState
            it.enabled =  true
            it.selected = selectItem
        }else {
            // While the tapped item is Playing, every other item is disabled.
            it.enabled = newState != RecordingState.PlayingState
            it.selected =  false
        }
    }

    //conta os itens com status Pause; se forem todos os itens, os áudios estão gravados
    val pausedItems: Int = mapToPlay.count { it.state == RecordingState.PausedState }

    // With 3 items all Paused, 3 == 3 enables upload; an empty list also matches (0 == 0).
    val mustBeActive = pausedItems == mapToPlay.size

    val statusButton = if(mustBeActive) UploadButtonState.Uploading else UploadButtonState.Idle

    vm.uiState.value = vm.uiState.value.copy(
        items = mapToPlay, audiosRecorded = mustBeActive,
        uploadButtonState = statusButton, currentPage = vm.currentPage)
}
