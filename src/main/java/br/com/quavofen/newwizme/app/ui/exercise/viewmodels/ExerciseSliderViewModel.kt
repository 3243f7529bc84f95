/*
 * Drives a slide-by-slide exercise run. onSlidesLoaded seeds the slides, counters and first
 * UiState; goToNextSlide then walks currentIndex through the list until it posts ResultData, and
 * onFetchMedalsForExercise follows with unseen badges or a close flag. Answers come in through
 * saveAnswerProgress, which fills missing ids from the loaded slides, bumps the counter used by
 * the results and saves in a coroutine. All screen output goes through the single _uiState flow,
 * mostly by copy, so fields not named in an update keep their values.
 */
package br.com.quavofen.newwizme.app.ui.exercise.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AchievementsExercise
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo
import br.com.quavofen.newwizme.domain.Slide
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.Slides
import br.com.quavofen.newwizme.domain.UserRole
import com.fullstory.instrumentation.InstrumentInjector
import app.exercise.viewmodel.ExerciseDetails
import app.exercise.viewmodel.ExerciseState
import app.exercise.viewmodel.getExercisesData
import app.exercise.viewmodel.ResultData
import exercisestate.UiState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offline.AchievementsHolder
import app.offline.AchievementsUseCase2
import app.offline.ContentLookup
import app.offline.ContentLookupAdapter
import app.offline.CourseHolder
import app.offline.GetRepositoryUseCase3
import app.offline.GetRepositoryUseCase9
import app.offline.GetUserUseCase
import app.offline.LearningResourceLookup
import app.offline.ScheduleSyncAnswersHolder

class ExerciseSliderViewModel(
    internal val exerciseUseCase: ContentLookup,
    internal val slidesUseCase: ContentLookupAdapter,
    internal val progressUseCase: GetRepositoryUseCase3,
    private val sessionManager: SessionManager,
    private val answerUseCase: AchievementsHolder,
    achievementsUseCase: AchievementsUseCase2,
    private val choiceUseCase: LearningResourceLookup,
    private val saveAnswerUseCase: GetUserUseCase,
    private val syncScheduler: ScheduleSyncAnswersHolder,
    private val hiddenResultsSaver: CourseHolder,
    private val answerSaver: GetRepositoryUseCase9,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Slide number shown to the user, seeded from Slides.currentSlide; unlike currentIndex, it
     * advances only on a non-retry move.
     */
    private var currentSlide: Int = 0
    /**
     * Position in slides, which holds only the pending slides; it starts at 0 and goToNextSlide
     * moves it whenever a next slide exists, retry or not.
     */
    private var currentIndex: Int = 0
    private lateinit var slides: MutableList<Slide>
    /**
     * Seeded from the loaded Slides and raised by saveAnswerProgress; both counters end up in
     * ResultData.
     */
    private var correctAnswers: Int = 0
    private var wrongAnswers: Int = 0
    private var skipable: Boolean = false
    private var finished: Boolean = false
    var saveEnabled: Boolean = false
    /**
     * Used as the fallback learningResourceId of saved answers and as the id for reloading and for
     * the details dialog.
     */
    var resourceId: String = ""
    var resourceType: LearningResourceType = LearningResourceType.UNKNOWN
    /** The section page to fetch; null fetches from the start. */
    var lrIndex: Int? = null

    private lateinit var achievements: List<AchievementsExercise>

    internal val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    var attempts: Int = 0

    val showLoading: MutableState<Boolean> = mutableStateOf(false)

    init {
        slides = mutableListOf()
        achievements = emptyList()
    }

    /**
     * finished is set from stillOpen on every call, so the last call's value reaches showSummary.
     * With 3 slides and currentIndex 1, a call moves to index 2; the next call finds 2 < 2 false
     * and posts the results. An empty list goes straight to the results.
     */
    fun goToNextSlide(retry: Boolean, stillOpen: Boolean = false) {
        finished = !stillOpen
        if (currentIndex < slides.size - 1) {
            // A retry moves to the next pending slide without counting it in currentSlide or
            // flagging the section, lesson and course for update.
            if (!retry) {
                currentSlide++
                sessionManager.saveUpdateSection(true)
                sessionManager.saveUpdateLesson(true)
                sessionManager.saveUpdateCourse(true)
            }
            currentIndex++
            _uiState.value = _uiState.value.copy(
                exercise = getCurrentExercise(),
                currentSlide = currentSlide
            )
        } else {
            // Reaching the end flags the section, lesson and course for update even when the last
            // move is a retry.
            sessionManager.saveUpdateSection(true)
            sessionManager.saveUpdateLesson(true)
            sessionManager.saveUpdateCourse(true)
            _uiState.value = _uiState.value.copy(
                resultData = ResultData(
                    showSummary = finished, correctAnswers, wrongAnswers
                )
            )
        }
    }

    /**
     * The exercise defaults to the one shown and is only used to find the slide when no slide
     * holds the answer's first choice.
     */
    fun saveAnswerProgress(answer: SlideAnswer, exercise: Exercise? = _uiState.value.exercise) {
        // The screens leave the slide and section ids empty: the slide is the one holding the
        // answered choice (a self-assessment row answers its own slide), else the answered exercise's.
        val choiceId = answer.answers.firstOrNull()?.choiceId
        // Ids already set are kept; only empty ones are filled, and when neither search finds a
        // slide the slideId stays empty.
        val answerExercise = answer.copy(
            slideId = answer.slideId.ifEmpty {
                (slides.firstOrNull { slide -> slide.exercise?.choices?.any { it.id == choiceId } == true }
                    ?: slides.firstOrNull { it.exercise?.id == exercise?.id })?.id.orEmpty()
            },
            learningResourceId = answer.learningResourceId.ifEmpty { resourceId }
        )
        // Counted for the results, as GalviTecViewModel.onSaveAnswer does.
        if (answerExercise.slideStatus == AnswerStatus.CORRECT) correctAnswers++
        else if (answerExercise.slideStatus == AnswerStatus.WRONG) wrongAnswers++
        launch {
            // The counters above change before this coroutine runs, so they count the answer even
            // when saving fails.
            try {
                saveAnswerUseCase(answerExercise)
                // Only an explicit true goes to hiddenResultsSaver; false or null schedules an
                // answer sync instead.
                if (answerExercise.hideResults == true) {
                    hiddenResultsSaver(answerExercise)
                } else {
                    syncScheduler()
                }
                // Local saving of the answer only runs when saveEnabled is set.
                if(saveEnabled) {
                    answerSaver(answerExercise)
                }
            } catch (e: Exception) {
                // A throw from any step ends the rest, so a failing saveAnswerUseCase also skips
                // the hidden-results save, the sync and the local save.
                InstrumentInjector.log_v("ExerciseSliderViewModel", "Error saving answer: ${e.message}")
            }
        }
    }

    /** Loads the slides again after a failure. */
    fun onTryAgainClick() {
        launch { getExercisesData(resourceId) }
    }

    /** Only the exercise and resource ids are known here; the other levels stay null. */
    fun onShowDetailsClick() {
        _uiState.value = _uiState.value.copy(
            exerciseDetails = ExerciseDetails(null, null, null, null, null, _uiState.value.exercise?.id, resourceId)
        )
    }

    fun onDismissExerciseDetails() {
        _uiState.value = _uiState.value.copy(exerciseDetails = null)
    }

    /**
     * After the results, the badges not seen yet are shown; with none, or when they cannot be
     * fetched, the screen closes.
     */
    fun onFetchMedalsForExercise() {
        launch {
            val medals = try {
                answerUseCase.achievementsRepository.getAchievementsExercise().filter { !it.isSeen }
            } catch (e: Exception) {
                emptyList()
            }
            _uiState.value = _uiState.value.copy(medals = medals, close = medals.isEmpty())
        }
    }

    internal fun postEvent(exerciseState: ExerciseState){
        _uiState.value = _uiState.value.copy(error = exerciseState, isLoading = false)
    }

    /**
     * Returns null when currentIndex is past the list or the slide has no exercise; onSlidesLoaded
     * turns that null into an Offline error.
     */
    private fun getCurrentExercise(): Exercise? {
        // The last slide is never skipable: with 4 slides, index 3 gives false even when the
        // exercise allows skipping.
        return slides.getOrNull(currentIndex)?.exercise?.copy(
            skipable = (slides.getOrNull(currentIndex)?.exercise?.skipable
                ?: false) && currentIndex < slides.size - 1,
            listOfSelfAssessmentTitles = slides.map {
                // One row per loaded slide, not just the current one: its first correct choice's
                // id paired with true, its first wrong choice's id paired with false, and its
                // title, with null where no such choice exists.
                SelfAssessmentTableInfo(
                    it.exercise?.choices?.firstOrNull { it.correct == true }
                        ?.let { true to it.id },
                    it.exercise?.choices?.firstOrNull { it.correct == false }
                        ?.let { false to it.id },
                    it.exercise?.title
                )
            },
            type = resourceType
        )
    }

    companion object {
        /**
         * Sits in the companion yet writes the private fields of the given instance; restoring
         * currentSlide and both counters lets a resumed run keep its numbering and results.
         */
        fun onSlidesLoaded(vm: ExerciseSliderViewModel, slides: Slides) {
            vm.currentSlide = slides.currentSlide
            vm.correctAnswers = slides.correctAnswers
            vm.wrongAnswers = slides.wrongAnswers
            // Appends to the list and leaves currentIndex as it is, so on a fresh instance the
            // first pending slide is shown.
            vm.slides.addAll(slides.pendingSlides)
            vm.getCurrentExercise()?.let {
                // Builds a new UiState rather than copying, so any earlier error, result or medals
                // are dropped. attemptsLeft falls back to 3 when the exercise has none, and
                // showDetails is true only when the stored role equals the admin id.
                vm._uiState.value = UiState(
                    exercise = it,
                    currentSlide = vm.currentSlide,
                    totalSlide = slides.totalSlides,
                    isDiagnosisPreOrPost = vm.skipable,
                    resourceType = vm.resourceType,
                    isLoading = false,
                    showDetails = vm.sessionManager.fetchUserRole() == UserRole.ADMIN.id,
                    attemptsLeft = it.attemptsLeft ?: 3
                )
            } ?: vm.postEvent(ExerciseState.Offline)

        }
    }
}
