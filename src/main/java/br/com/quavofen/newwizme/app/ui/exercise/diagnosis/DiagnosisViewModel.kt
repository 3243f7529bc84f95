/*
 * Holds the diagnosis screen's state, starting at Loading and exposed read-only through stateFlow.
 * applyResult turns a result into the screen state, and events is an unbounded channel, so sending
 * to it never suspends.
 */
package br.com.quavofen.newwizme.app.ui.exercise.diagnosis

import app.common.DiagnosisState
import br.com.quavofen.newwizme.app.common.UserAction
import br.com.quavofen.newwizme.app.data.database.SessionManager
import app.offline.GetUseCase5
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.DiagnosisResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DiagnosisViewModel(
    val repository: GetUseCase5,
    val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    val state = MutableStateFlow<DiagnosisState>(DiagnosisState.Loading)
    var events = Channel<UserAction>(Channel.UNLIMITED)

    val stateFlow: StateFlow<DiagnosisState> = state.asStateFlow()


    fun applyResult(result: DiagnosisResult) {
        // Only a complete result is shown; an incomplete one goes straight to Failure rather than
        // a partial view.
        if (result.isComplete) {
            state.value = DiagnosisState.ShowDiagnosisPreAndPostState(result)
        } else {
            state.value = DiagnosisState.Failure
        }
    }
}
