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
import onboarding2.QuestionChoice
import onboarding2.QuestionType
import usecases.GetCourseQuestionsUseCase
import usecases.GetProfileUseCase
import usecases.ProfileRepositoryUseCase
import app.offline.ProfileUpdater
import usecases.SubmitAnswersUseCase
import app.offline.UpdateProfileUseCase

class OnBoardingMultipleChoiceViewModel(
    private val profileRepository: ProfileRepositoryUseCase,
    private val answersService: SubmitAnswersUseCase,
    private val questionRepository: GetCourseQuestionsUseCase,
    private val statusUpdater: ProfileUpdater,
    private val profileFetcher: GetProfileUseCase,
    private val profileSaver: UpdateProfileUseCase,
    private val sessionManager: SessionManager,
    savedStateHandle: SavedStateHandle,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    private val _state = MutableStateFlow(OnBoardingMultipleChoiceState())
    val state: StateFlow<OnBoardingMultipleChoiceState> get() = _state

    private val _events = MutableSharedFlow<GoalsUiEvent>()
    val events: SharedFlow<GoalsUiEvent> get() = _events

    private val onBoardingStatus = savedStateHandle.get<String>("onBoardingStatus")

    private var courseId: String = ""

    private var answers = emptyList<OnBoardingAnswer>()

    private var selectedOptions = emptyList<String>()

    init {
        // Falls back to question 1 when no number was passed.
        val questionNumber = savedStateHandle.get<Int>("questionNumber") ?: 1
        launch {
            val personalQuestions = questionRepository.getCourseQuestions(questionNumber)
            _state.value = _state.value.let {
            // Until this load finishes, courseId is "" and answers is empty, so a submission
            // before then uses those values.
            courseId = personalQuestions.course.id
            answers = personalQuestions.course.answers
            it.copy(
                title = personalQuestions.course.name,
                questions = personalQuestions.course.questions.sortedBy { question -> question.order }
                    .map { question ->
                        QuestionChoice(question.id, question.name, false)
                    },
                questionCategory = personalQuestions.course.questionType
            )
        }
        }
    }

    fun selectAnswer(questionChoiceSelected: QuestionChoice) {
        val questionChoices = _state.value.questions.map { questionChoice ->
            questionChoice.copy(
                isSelected = if (questionChoice.id == questionChoiceSelected.id) {
                    // The tapped choice takes the flag it was passed, so the caller sends the
                    // choice's new state.
                    questionChoiceSelected.isSelected
                } else {
                    // other choices keep their selection only when several answers are allowed
                    _state.value.questionCategory == QuestionType.MULTIPLE_CHOICE && questionChoice.isSelected
                }
            )
        }
        // Continue stays enabled only while at least one choice is selected.
        val showButton = questionChoices.any { questionChoice -> questionChoice.isSelected }
        _state.value = _state.value.copy(
            questions = questionChoices,
            continueButtonState = ContinueButtonState(enabled = showButton)
        )
    }

    fun onContinueClick() {
        launch {
            try {
                _state.value = _state.value.copy(
                    continueButtonState = ContinueButtonState(enabled = false, isLoading = true)
                )
                val answersSelected =
                    state.value.questions.filter { it.isSelected }
                        .map { OnBoardingAnswer(it.id, courseId) }
                val allAnswers =
                    OnBoardingAnswers(answersSelected.distinct() + answers)
                answersService.submitAnswers(allAnswers)
                // The status is pushed only when the "onBoardingStatus" argument was passed; only
                // "completed" also refreshes the profile and session.
                onBoardingStatus?.let {
                    statusUpdater.updateStatus(mapOf("onboardingStatus" to it))
                    if (it == "completed") {
                        val profile = profileFetcher.getProfile()
                        // The course id is stored in the session before the profile is saved.
                        sessionManager.saveSelectedCourseId(profile.currentCourse)
                        profileSaver.updateProfile(profile)
                        CopperAlertLogger.setupLogCopperAlert(profile)
                        OneSignal.disablePush(false)
                        OneSignal.sendTag("profile_id", profile.id)
                    }
                }

                // With no replay or buffer, this emit waits for active collectors and is lost if
                // none is collecting.
                _events.emit(GoalsUiEvent.ContinueClicked)
            } catch (exception: NetworkException) {
                _state.value = _state.value.copy(message = Message.new(ErrorMapper.getErrorMessage(exception)))
            } catch (exception: Exception) {
                _state.value = _state.value.copy(message = Message.new(ErrorMapper.getErrorMessage(exception)))
            } finally {
                _state.value = _state.value.copy(
                    continueButtonState = ContinueButtonState(enabled = true, isLoading = false)
                )
            }
        }
    }
}
