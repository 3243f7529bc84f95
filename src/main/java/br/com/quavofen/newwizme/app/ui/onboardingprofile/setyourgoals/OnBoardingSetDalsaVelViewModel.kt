/*
 * Loads the goals form in the background when the view model is built and keeps it in uiState.
 * onContinue saves the selected study days with a weekly minute total. It then sets the profile's
 * onboarding status to the questions-init step and emits ContinueClicked on questionsInit, in that
 * order. Network and API failures become a message in uiState. The continue button is disabled
 * while saving and enabled again in finally, whatever the outcome.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.setyourgoals

import app.injection2.GoalsUiEvent
import app.offline.GoalsHolder
import app.offline.GoalsUseCase
import app.offline.ProfileUpdater
import app.onboarding.setyourgoals.FetchGoalsDataCoroutine
import app.onboarding.setyourgoals.GoalsUiState
import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import exceptions.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import onboarding.OnBoardingStep

class OnBoardingSetDalsaVelViewModel(
    internal val goalsUseCase: GoalsUseCase,
    private val goalsHolder: GoalsHolder,
    private val profileUpdater: ProfileUpdater,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds the study days with their selected flags, the per-day minutes, the continue button and
     * any failure message.
     */
    val uiState = MutableStateFlow(GoalsUiState())

    /**
     * Emits ContinueClicked once the goals and the onboarding step are saved.
     */
    val questionsInit = MutableSharedFlow<GoalsUiEvent>()

    init {
        launch {
            // Runs in the view model's scope, filling uiState from the goals use case.
            FetchGoalsDataCoroutine(this@OnBoardingSetDalsaVelViewModel).invoke()
        }
    }

    fun onContinue() {
        launch {
            // Disabled while saving so a second tap can't send the goals twice.
            uiState.value = uiState.value.copy(continueButton = ContinueButtonState(enable = false, loading = true))
            try {
                val selectedDays = uiState.value.studyDays.filter { it.selected }
                // The stepper value is per day; the repository stores the weekly total.
                val minutes = selectedDays.size * uiState.value.minutesSelection.minutesSelected
                // Every day is passed with its selected flag, not only the selected ones; with 3
                // days selected at 20 minutes each, 60 is saved.
                goalsHolder.goalsRepository.saveStudyDays(uiState.value.studyDays, minutes)
                // This runs only after the days are saved, and a failure here stops the event
                // below from being sent.
                profileUpdater(mapOf("onboardingStatus" to OnBoardingStep.OnBoardingQuestionsInitScreen.step))
                // The flow has no replay, so an emission made while nothing collects it is lost.
                questionsInit.emit(GoalsUiEvent.ContinueClicked)
            } catch (error: NetworkException) {
                uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(error)))
            } catch (error: ApiException) {
                uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(error)))
            } finally {
                // Runs after success too, and also when some other exception escapes the two
                // catches.
                uiState.value = uiState.value.copy(continueButton = ContinueButtonState(enable = true, loading = false))
            }
        }
    }
}
