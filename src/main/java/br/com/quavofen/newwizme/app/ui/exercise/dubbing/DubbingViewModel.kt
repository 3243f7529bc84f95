/*
 * Keeps the dubbing player's state, which starts from a default DubbinState and is exposed
 * read-only through stateFlow.
 */
package br.com.quavofen.newwizme.app.ui.exercise.dubbing

import app.player2.DubbinState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DubbingViewModel(
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    internal val state = MutableStateFlow(DubbinState())
    val stateFlow: StateFlow<DubbinState> = state.asStateFlow()

    /**
     * Asks the player to start the clip again, as when a recording starts.
     */
    fun onRestartVideo() {
        // update reads and rewrites the value atomically, so concurrent changes to other fields
        // are kept; nothing in this class sets the flag back to false.
        state.update { it.copy(restartVideo = true) }
    }
}
