/*
 * Drives one onboarding question screen. On creation it loads questions through fetchQuestions for
 * the "questionNumber" argument. Taps update which choices are selected. The continue action saves
 * the answers and, when an "onBoardingStatus" argument is present, reports that status. All screen
 * state lives in one state flow that is replaced by copies, and one-off navigation goes out
 * through the events flow. The courseId and answers fields are read when saving, so they must hold
 * the right values before continue is pressed.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.questions

import androidx.lifecycle.SavedStateHandle
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.OnBoardingAnswer
import br.com.quavofen.newwizme.domain.OnBoardingAnswers
import com.onesignal.OneSignal
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.CopperAlertLogger
import br.com.quavofen.newwizme.app.data.server.NetworkException
import onboarding2.OnBoardingMultipleChoiceState
import onboarding2.OnBoardingQuestionChoice
import onboarding2.QuestionType
import onboarding2.fetchQuestions
import app.offline.GetRepositoryUseCase6
import app.offline.GetProfileUseCase3
import app.offline.GetRepositoryUseCase5
import app.offline.ProfileUpdater
import app.offline.GetRepositoryUseCase8
import app.offline.UpdateProfileUseCase

class OnBoardingMultipleChoiceViewModel(
    internal val profileRepository: GetRepositoryUseCase5,
    private val answersService: GetRepositoryUseCase8,
    internal val questionRepository: GetRepositoryUseCase6,
    private val statusUpdater: ProfileUpdater,
    private val profileFetcher: GetProfileUseCase3,
    private val profileSaver: UpdateProfileUseCase,
    private val sessionManager: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    private val _state = MutableStateFlow(OnBoardingMultipleChoiceState())
    internal val state: MutableStateFlow<OnBoardingMultipleChoiceState> get() = _state

    private val _events = MutableSharedFlow<GoalsUiEvent>()
    val events: SharedFlow<GoalsUiEvent> get() = _events

    /**
     * Null when the screen opens without this argument; onContinueClick then saves the answers but
     * skips the status update and the profile setup.
     */
    private val onBoardingStatus = savedStateHandle.get<String>("onBoardingStatus")

    internal var courseId: String = ""

    internal var answers = emptyList<OnBoardingAnswer>()

    internal var selectedOptions = emptyList<String>()

    init {
        // Defaults to 1 when the argument is absent.
        val questionNumber = savedStateHandle.get<Int>("questionNumber") ?: 1
        launch {
            fetchQuestions(this@OnBoardingMultipleChoiceViewModel, questionNumber)
        }
    }

    fun selectAnswer(questionChoiceSelected: OnBoardingQuestionChoice) {
        // Rebuilds every choice: the tapped one takes the selected flag it arrived with, so a tap
        // can also deselect it.
        val questionChoices = _state.value.questions.map { questionChoice ->
            questionChoice.copy(
                isSelected = if (questionChoice.id == questionChoiceSelected.id) {
                    questionChoiceSelected.isSelected
                } else {
                    // other choices keep their selection only when several answers are allowed
                    _state.value.category == QuestionType.MULTIPLE_CHOICE && questionChoice.isSelected
                }
            )
        }
        // Continue is enabled only while at least one choice is selected; for example, deselecting
        // the only chosen option leaves none selected and disables the button.
        val showButton = questionChoices.any { questionChoice -> questionChoice.isSelected }
        _state.value = _state.value.copy(
            questions = questionChoices,
            continueButtonState = ContinueButtonState(enable = showButton)
        )
    }

    fun onContinueClick() {
        launch {
            try {
                // Disables the button and shows loading while the save runs.
                _state.value = _state.value.copy(
                    continueButtonState = ContinueButtonState(enable = false, loading = true)
                )
                // Each selected choice becomes an answer whose question id is courseId.
                val answersSelected =
                    state.value.questions.filter { it.isSelected }
                        .map { OnBoardingAnswer(choiceId = it.id, questionId = courseId) }
                // New answers go ahead of the earlier answers; distinct removes repeats only among
                // the new ones, not between the two lists.
                val allAnswers =
                    OnBoardingAnswers(answersSelected.distinct() + answers)
                answersService.repository.saveOnBoardingAnswers(allAnswers)
                onBoardingStatus?.let {
                    statusUpdater(mapOf("onboardingStatus" to it))
                    // Only the "completed" status also loads the profile, stores its current
                    // course in the session, saves the profile, and sets up logging and push
                    // tagging with the profile id.
                    if (it == "completed") {
                        val profile = profileFetcher.getProfile()
                        sessionManager.saveSelectedCourseId(profile.currentCourse)
                        profileSaver.updateProfile(profile)
                        CopperAlertLogger.setupLogCopperAlert(profile)
                        OneSignal.disablePush(false)
                        OneSignal.sendTag("profile_id", profile.id)
                    }
                }

                // Reached only if every step above succeeded; any failure jumps to a catch, so no
                // event is emitted.
                _events.emit(GoalsUiEvent.ContinueClicked)
            } catch (exception: NetworkException) {
                // Both catches turn the error into a message in state for the screen to show.
                _state.value = _state.value.copy(message = Message.new(ErrorMapper.getErrorMessage(exception)))
            } catch (exception: Exception) {
                _state.value = _state.value.copy(message = Message.new(ErrorMapper.getErrorMessage(exception)))
            } finally {
                // Runs on success and failure alike, so the button is re-enabled and its loading
                // cleared even after an error.
                _state.value = _state.value.copy(
                    continueButtonState = ContinueButtonState(enable = true, loading = false)
                )
            }
        }
    }
}
