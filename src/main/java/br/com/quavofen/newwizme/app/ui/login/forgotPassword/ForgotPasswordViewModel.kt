package br.com.quavofen.newwizme.app.ui.login.forgotPassword

import app.email.correct.EmailState
import app.email.correct.RecoverResult
import app.offline.PreferencesHolder
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ForgotPasswordViewModel(
    val repository: PreferencesHolder,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts Idle. The screen and RecoverPasswordAction write it; observers read [state].
     */
    val mutableState = MutableStateFlow<EmailState>(EmailState.Idle)
    val state: StateFlow<EmailState> = mutableState.asStateFlow()

    // One-time results: each is received by a single collector
    val events = Channel<RecoverResult>(Channel.UNLIMITED)
}
