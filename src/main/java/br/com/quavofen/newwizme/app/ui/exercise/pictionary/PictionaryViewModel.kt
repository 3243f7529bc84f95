package br.com.quavofen.newwizme.app.ui.exercise.pictionary

import androidx.lifecycle.ViewModel
import app.ui.common.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PictionaryViewModel: ViewModel() {
    /**
     * Starts in Loading. The screen writes state when the picture is tapped; stateFlow is read-only.
     */
    val state = MutableStateFlow<UiState>(UiState.Loading)
    val stateFlow: StateFlow<UiState> = state.asStateFlow()
}
