package br.com.quavofen.newwizme.app.ui.home.ui.account.password

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.domain.ChangePasswordValues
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

    /**
     * Shows the loading state, then the server's message on success; a lost connection and any
     * other failure get their own states.
     */
    fun changePassword(values: ChangePasswordValues) {
        passwordState.value = ChangePasswordState.LoadingState
        launch {
            passwordState.value = try {
                ChangePasswordState.PasswordChangeSuccesfullState(
                    accountRepository.featureRepository.dataSource.changePassword(values)
                )
            } catch (e: NetworkException) {
                ChangePasswordState.NetworkErrorState
            } catch (e: Exception) {
                ChangePasswordState.UnknownErrorState
            }
        }
    }

    /**
     * Back to the cleared state, so a later visit starts without the previous result.
     */
    fun clear() {
        passwordState.value = ChangePasswordState.ClearedState
    }
}
