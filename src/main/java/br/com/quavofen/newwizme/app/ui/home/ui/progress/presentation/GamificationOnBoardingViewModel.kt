/*
 * Keeps a loading flag as a public MutableStateFlow starting false, beside a public injected
 * collaborator and session manager; with no methods here, every change to the flag comes from
 * outside code.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation

import app.offline.GetFeatureUseCase3
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class GamificationOnBoardingViewModel(
    val gamificationRepository: GetFeatureUseCase3,
    val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean>
        get() = _isLoading
}
