package br.com.quavofen.newwizme.app.ui.home.ui.account.password

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.offline.GetFeatureUseCase
import app.ui.password.ChangePasswordState

class ChangePasswordViewModel(
    private val accountRepository: GetFeatureUseCase,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts in the cleared state; only this class can change it, and observers get the read-only
     * view below.
     */
    private val passwordState = MutableStateFlow<ChangePasswordState>(ChangePasswordState.ClearedState)
    val passwordStateFlow = passwordState.asStateFlow()
}
