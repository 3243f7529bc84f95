/*
 * Holds a GSEState seeded with false and null, and a loading flag starting false, both as public
 * MutableStateFlows. The class has no methods, so the injected collaborator and session manager
 * stay public for outside code that drives the state.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation

import app.offline.SlidesUseCase
import app.state.GSEState
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class GSEViewModel(
    val gseRepository: SlidesUseCase,
    val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _gseState = MutableStateFlow(GSEState(false, null))
    val gseState: MutableStateFlow<GSEState>
        get() = _gseState

    private val _isLoading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean>
        get() = _isLoading
}
