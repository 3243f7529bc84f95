/*
 * Holds the state of a sections screen. On creation it reads the "res_id" argument from the saved
 * state and starts loadSectionsBlock in the view model's scope. loadSectionsBlock receives the
 * view model itself, so it can use the internal use cases and mutableState, which observers read
 * through state.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.lorsarix

import androidx.lifecycle.SavedStateHandle
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offline.LearningResourceLookup
import app.offline.SectionsUseCase
import app.walker.SectionsUiState
import walker.loadSectionsBlock

class LorsaRixViewModel(
    internal val sectionsUseCase: SectionsUseCase,
    internal val learningResourceLookup: LearningResourceLookup,
    savedStateHandle: SavedStateHandle,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {
    internal val mutableState = MutableStateFlow(SectionsUiState())
    val state: StateFlow<SectionsUiState> = mutableState.asStateFlow()

    init {
        // If the argument is absent, an empty id is used and loading still starts.
        val resId: String = savedStateHandle.get<String>("res_id") ?: ""
        // Property initializers above this block run first, so mutableState already exists when
        // loadSectionsBlock gets the view model.
        launch { loadSectionsBlock(this@LorsaRixViewModel, resId) }
    }
}
