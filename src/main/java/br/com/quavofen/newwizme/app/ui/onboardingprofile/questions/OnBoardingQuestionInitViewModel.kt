/*
 * Exposes a profile updater, an events flow whose mutable source is internal so code in the same
 * module can emit into it, and an error message flow that starts with a default Message.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.questions

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Message
import app.injection2.GoalsUiEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import app.offline.ProfileUpdater

class OnBoardingQuestionInitViewModel(
    internal val onboardingRepository: ProfileUpdater,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    internal val _events = MutableSharedFlow<GoalsUiEvent>()
    val events: SharedFlow<GoalsUiEvent> get() = _events

    val errorMessage = MutableStateFlow(Message())
}
