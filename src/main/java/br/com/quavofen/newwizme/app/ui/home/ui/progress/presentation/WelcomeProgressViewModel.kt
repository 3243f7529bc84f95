/*
 * Keeps welcome-progress state as a public MutableStateFlow seeded with a default WelcomeState,
 * and a Compose loading flag starting true, beside two public injected collaborators. There are no
 * methods here, so filling the state and clearing the flag are left to outside code working
 * through these members.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.offline.ProfileHolderY
import app.offline.GetUseCase3
import app.state.WelcomeState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class WelcomeProgressViewModel(
    val welcomeProgressRepository: ProfileHolderY,
    val welcomeSource: GetUseCase3,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _welcomeProgressState = MutableStateFlow(WelcomeState())
    /**
     * Typed as MutableStateFlow, so outside code can set the state directly.
     */
    val welcomeProgressState: MutableStateFlow<WelcomeState>
        get() = _welcomeProgressState

    /**
     * Starts true. It is exposed as MutableState, so callers can write it.
     */
    private val _isLoading = mutableStateOf(true)
    val isLoading: MutableState<Boolean>
        get() = _isLoading
}
