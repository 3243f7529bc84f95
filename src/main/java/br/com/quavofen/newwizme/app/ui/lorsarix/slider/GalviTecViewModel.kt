/*
 * Holds the progress of a slide-by-slide exercise match and picks its colors. Callers report each
 * answer through onSaveAnswer, which bumps the correct or wrong counter and saves the answer in a
 * coroutine. They then call showNextSlide, which either publishes the next slide's exercise in
 * uiState or, after the last slide, publishes a finished state built from the counters and
 * timeValue. The slides, the index and the counters are plain mutable fields shared by these
 * methods, so slides must be filled before the first answer arrives. isSpecialExercise,
 * resolveTheme and getThemeIconRes turn the book code and theme name into a flag, a palette and an
 * icon, and resolveTheme also records the K4 book code in bookCode.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.slider

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import galvitec.BattleEvent
import galvitec.BattleFinishedState
import galvitec.GalviTecState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ExerciseTheme
import br.com.quavofen.newwizme.domain.Slide
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.instrumentation.InstrumentInjector
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.offline.GetSectionsUseCase
import app.offline.MatchRepositoryHolder
import app.offline.SyncRepositoryUseCase

/**
 * The unqualified launch calls in this class resolve on this object, so they run in the coroutine
 * scope that ScopedViewModel provides, built with uiDispatcher.
 */
class GalviTecViewModel(
    internal val matchRepositoryHolder: MatchRepositoryHolder,
    internal val sessionManager: SessionManager,
    internal val syncRepositoryUseCase: SyncRepositoryUseCase,
    private val getSectionsUseCase: GetSectionsUseCase,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Indexed by currentSlideIndex; showNextSlide, onSaveAnswer and isSpecialExercise all read it,
     * and isSpecialExercise needs at least one slide.
     */
    var slides: MutableList<Slide> = mutableListOf()

    var started = false
    /**
     * Starts at 0 and only showNextSlide moves it, one step per call, never past slides.size - 1.
     */
    var currentSlideIndex = 0
    /**
     * This counter and wrongAnswers are fed by onSaveAnswer and copied into the finished state by
     * showNextSlide; an answer whose status is neither CORRECT nor WRONG changes neither count.
     */
    var correctAnswers = 0
    var wrongAnswers = 0
    var sessionId = ""
    var languageCode = ""
    /**
     * Each update replaces the whole value with a copy, so any field not named in copy keeps its
     * previous value.
     */
    val uiState = MutableStateFlow(GalviTecState())
    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so a send never suspends waiting
     * for a reader.
     */
    var events = Channel<BattleEvent>(Int.MAX_VALUE)
    /**
     * Starts as EMPTY; resolveTheme sets it to K4 when the book code text matches and never sets
     * it back.
     */
    var bookCode =
        mutableStateOf(br.com.quavofen.newwizme.domain.ExerciseTheme.BookCode.EMPTY)

    var courseName: String = ""
    var levelName: String = ""

    /**
     * Only isSpecialExercise writes this, and only ever to true, so once set it stays set for the
     * life of the view model.
     */
    var specialExercise = mutableStateOf(false)

    // The slider activity's extras: the game id, the match, its learning resource and language.
    var id: String = ""
    var matchIdChallenged: String = ""
    var resourceId: String = ""
    var resourceLanguage: String = ""
    var closing = false
    /**
     * Copied as the time into the finished state; this class never writes it, so callers must set
     * it before the final showNextSlide.
     */
    var timeValue = 0L
    var shouldShowMessage = false
    /**
     * Returns the same MutableState object as specialExercise rather than a snapshot, so readers
     * see later changes to it.
     */
    val isThemeEnabled get() = specialExercise


    /**
     * With three slides, calls move the index from 0 to 1 and then to 2, and the third call
     * publishes the finished state instead of moving further.
     */
    fun showNextSlide() {

        // With an empty list, size - 1 is -1, so the first call goes straight to the finished
        // state.
        if (currentSlideIndex < slides.size - 1) {
            currentSlideIndex++
            uiState.value = uiState.value.copy(
                currentExercise = slides[currentSlideIndex].exercise,
                positionSlide = currentSlideIndex
            )
        } else {
            // Calling again at the end does not move the index; it rebuilds the finished state
            // from whatever the counters hold by then.
            uiState.value = uiState.value.copy(
                battleFinishedState = BattleFinishedState(
                    time = timeValue,
                    correctAnswers = correctAnswers,
                    wrongAnswers = wrongAnswers
                )
            )
        }
    }



    // --- Fire and Forget ---
    fun onSaveAnswer(answer: SlideAnswer) {

        if (answer.slideStatus == AnswerStatus.CORRECT) {
            correctAnswers+=1
        } else if (answer.slideStatus == AnswerStatus.WRONG) {
            wrongAnswers += 1
        }

        // The slide index is taken when this method is called, so saving must happen before
        // showNextSlide moves the index.
        val slideIndex = currentSlideIndex
        // The save runs in a coroutine, so this method returns before the answer is stored, and
        // the counters have already changed even if the save later fails.
        launch {
            try {
                // The copy replaces slideId and learningResourceId with values taken from this
                // view model, so whatever the caller put in those fields is discarded.
                getSectionsUseCase.saveAnswer(matchIdChallenged, answer.copy(slideId = slides[slideIndex].id, learningResourceId = resourceId))
            } catch (e: Exception) {
                // Failures are only logged; the answer is not retried, and the counter keeps its
                // increment.
                InstrumentInjector.log_v("ExerciseSliderViewModel", "Error saving answer: ${e.message}")
            }
        }
    }


    internal fun startSession() {

        launch {

        }

    }

    // Marks the first slide as special when it is a tongue twister (Kids 4) or scrambled letters exercise.
    internal fun isSpecialExercise(bookCode: String): Boolean {

        // Tongue twister counts only for books whose code contains this text, while Scrambled
        // letters counts for any book.
        if (bookCode.contains("KIDS_4_3RD_EDITION")) {
            // Reads slides[0], so the list must not be empty; a null exercise or type yields null,
            // which matches neither name.
            val type = slides[0].exercise?.exerciseType?.name
            if (type == "Tongue twister") {
                specialExercise.value = true
                return true
            }
        }

        return if (slides[0].exercise?.exerciseType?.name == "Scrambled letters") {
            specialExercise.value = true
            true
        } else {
            false
        }
    }

    /**
     * Example: a book code containing KIDS_4_3RD_EDITION with "dark-theme" sets bookCode to K4 and
     * returns the Dark K4 palette, while any other book code returns the EMPTY, Default palette
     * whatever theme is passed.
     */
    fun resolveTheme(bookCode: String, theme: String): ExerciseTheme {

        val defaultTheme = if (bookCode.contains("KIDS_4_3RD_EDITION")) {

            // This side effect happens before a palette is chosen, so it applies to every theme
            // name, unknown ones included.
            this.bookCode.value = br.com.quavofen.newwizme.domain.ExerciseTheme.BookCode.K4

            // Names must match exactly, suffix included; any other string, even a known name
            // without its suffix, falls through to the K4 Default palette.
            when (theme) {
                "tritanopia-theme" -> {
                    // These named arguments resolve to the private helper at the end of this file,
                    // not to ExerciseTheme's own constructor, whose parameter names differ.
                    ExerciseTheme(
                        onBackground = Color(4290539640L),
                        onSurface = Color(4294310143L),
                        onSurfaceVariant = Color(4286754749L),
                        onSurfaceContainer = Color(4293544526L),
                        onSurfaceContainerHigh = Color(4292295485L),
                        tertiaryContainer = Color(4294178303L),
                        tertiary = Color(4286488039L),
                        surfaceContainer = Color(4294637309L),
                        surfaceContainerHigh = Color(4278221185L),
                        onTertiaryContainer = Color(4294178303L),
                        secondaryContainer = Color(4292295485L),
                        onSecondaryContainer = Color(4294830330L),
                        onTertiary = Color(4294178303L),
                        primary = Color(4286754749L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Tritanopia
                    )
                }

                "achromatopsia-theme" -> {
                    ExerciseTheme(
                        onBackground = Color(4285822068L),
                        onSurface = Color(4293783021L),
                        onSurfaceVariant = Color(4288914339L),
                        onSurfaceContainer = Color(4285822068L),
                        onSurfaceContainerHigh = Color(4284111450L),
                        tertiaryContainer = Color(4294375158L),
                        tertiary = Color(4284703587L),
                        surfaceContainer = Color(4294967295L),
                        surfaceContainerHigh = Color(4284703587L),
                        onTertiaryContainer = Color(4294375158L),
                        secondaryContainer = Color(4284111450L),
                        onSecondaryContainer = Color(4293848814L),
                        onTertiary = Color(4294375158L),
                        primary = Color(4288914339L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Achromatopsia
                    )
                }

                "dark-theme" -> {
                    ExerciseTheme(
                        onBackground = Color(4291645409L),
                        onSurface = Color(4285822068L),
                        onSurfaceVariant = Color(4284781889L),
                        onSurfaceContainer = Color(4294734116L),
                        onSurfaceContainerHigh = Color(4292360000L),
                        tertiaryContainer = Color(4282861383L),
                        tertiary = Color(4281576163L),
                        surfaceContainer = Color(4285822068L),
                        surfaceContainerHigh = Color(4284781889L),
                        onTertiaryContainer = Color(4282861383L),
                        secondaryContainer = Color(4292360000L),
                        onSecondaryContainer = Color(4282861383L),
                        onTertiary = Color(4282861383L),
                        primary = Color(4284781889L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Dark
                    )
                }

                "protanopia-theme" -> {
                    ExerciseTheme(
                        onBackground = Color(4281762303L),
                        onSurface = Color(4294637309L),
                        onSurfaceVariant = Color(4286488039L),
                        onSurfaceContainer = Color(4287791668L),
                        onSurfaceContainerHigh = Color(4286411861L),
                        tertiaryContainer = Color(4294967295L),
                        tertiary = Color(4286488039L),
                        surfaceContainer = Color(4294637309L),
                        surfaceContainerHigh = Color(4294967295L),
                        onTertiaryContainer = Color(4291348440L),
                        secondaryContainer = Color(4286411861L),
                        onSecondaryContainer = Color(4294176237L),
                        onTertiary = Color(4294637309L),
                        primary = Color(4281762303L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Protanopia
                    )
                }

                "deuteranopia-theme" -> {
                    ExerciseTheme(
                        onBackground = Color(4284188112L),
                        onSurface = Color(4294964731L),
                        onSurfaceVariant = Color(4291993678L),
                        onSurfaceContainer = Color(4289100566L),
                        onSurfaceContainerHigh = Color(4287721015L),
                        tertiaryContainer = Color(4294964213L),
                        tertiary = Color(4286488039L),
                        surfaceContainer = Color(4294964731L),
                        surfaceContainerHigh = Color(4286488039L),
                        onTertiaryContainer = Color(4292798454L),
                        secondaryContainer = Color(4287721015L),
                        onSecondaryContainer = Color(4294961645L),
                        onTertiary = Color(4294964213L),
                        primary = Color(4287721015L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Deuteranopia
                    )
                }

                else -> {
                    ExerciseTheme(
                        onBackground = Color(4291645409L),
                        onSurface = Color(4293917438L),
                        onSurfaceVariant = Color(4286560852L),
                        onSurfaceContainer = Color(4291315014L),
                        onSurfaceContainerHigh = Color(4292360000L),
                        tertiaryContainer = Color(4293917170L),
                        tertiary = Color(4282422730L),
                        surfaceContainer = Color(4293917438L),
                        surfaceContainerHigh = Color(4284781889L),
                        onTertiaryContainer = Color(4293917170L),
                        secondaryContainer = Color(4292360000L),
                        onSecondaryContainer = Color(4294700012L),
                        onTertiary = Color(4293720561L),
                        primary = Color(4284781889L),
                        bookCode = ExerciseTheme.BookCode.K4,
                        bookTheme = ExerciseTheme.BookTheme.Default
                    )
                }
            }

        } else {

            // Every non-K4 book gets this one palette, and bookCode is left as it was.
            ExerciseTheme(
                onBackground = Color(4281576163L),
                onSurface = Color(4293917438L),
                onSurfaceVariant = Color(4286560852L),
                onSurfaceContainer = Color(4291315014L),
                onSurfaceContainerHigh = Color(4292360000L),
                tertiaryContainer = Color(4293917170L),
                tertiary = Color(4282422730L),
                surfaceContainer = Color(4293917438L),
                surfaceContainerHigh = Color(4284781889L),
                onTertiaryContainer = Color(4293917170L),
                secondaryContainer = Color(4292360000L),
                onSecondaryContainer = Color(4294700012L),
                onTertiary = Color(4293720561L),
                primary = Color(4284781889L),
                bookCode = ExerciseTheme.BookCode.EMPTY,
                bookTheme = ExerciseTheme.BookTheme.Default
            )

        }


        return defaultTheme
    }

    /**
     * Both arguments may be null, and a null or Default theme lands in the last branch. Example:
     * (K4, Tritanopia) gives tritanopia_4, (K2, Tritanopia) gives dark_mode, and (K2, null) gives
     * default_2.
     */
    fun getThemeIconRes(bookCode: ExerciseTheme.BookCode?, bookTheme: ExerciseTheme.BookTheme?) =
        when (bookTheme) {
            ExerciseTheme.BookTheme.Dark -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.default_4
                    else -> R.drawable.dark_mode
                }
            }

            ExerciseTheme.BookTheme.Tritanopia -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.tritanopia_4
                    else -> R.drawable.dark_mode
                }
            }

            ExerciseTheme.BookTheme.Protanopia -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.protanopia_4
                    else -> R.drawable.dark_mode
                }
            }

            ExerciseTheme.BookTheme.Deuteranopia -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.deuteranopia_4
                    else -> R.drawable.dark_mode
                }
            }

            ExerciseTheme.BookTheme.Achromatopsia -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.achromatopsia_4
                    else -> R.drawable.dark_mode
                }
            }

            else -> {
                when (bookCode) {
                    ExerciseTheme.BookCode.K4 -> R.drawable.dark_mode_4
                    // K2 is told apart only in this branch; under every other theme, a book other
                    // than K4 gets dark_mode.
                    ExerciseTheme.BookCode.K2 -> R.drawable.default_2
                    else -> R.drawable.dark_mode
                }
            }
        }
}

/**
 * The palettes above name their fourteen slots by role; ExerciseTheme takes the same fourteen
 * colors in this order, then the book code and book theme.
 */
private fun ExerciseTheme(
    onBackground: Color,
    onSurface: Color,
    onSurfaceVariant: Color,
    onSurfaceContainer: Color,
    onSurfaceContainerHigh: Color,
    tertiaryContainer: Color,
    tertiary: Color,
    surfaceContainer: Color,
    surfaceContainerHigh: Color,
    onTertiaryContainer: Color,
    secondaryContainer: Color,
    onSecondaryContainer: Color,
    onTertiary: Color,
    primary: Color,
    bookCode: ExerciseTheme.BookCode,
    bookTheme: ExerciseTheme.BookTheme
) = ExerciseTheme(
    buttonBackgroundColor = onBackground,
    instructionsBackgroundColor = onSurface,
    primaryFeedbackTextColor = onSurfaceVariant,
    primaryFeedbackBackgroundColor = onSurfaceContainer,
    secondaryFeedbackTextColor = onSurfaceContainerHigh,
    tertiaryFeedbackTextColor = tertiaryContainer,
    primaryYouFinishedWizBattleColor = tertiary,
    primaryYouFinshedWizBattleBoxBackgroundColor = surfaceContainer,
    secondaryYouFinishedWizBattleColor = surfaceContainerHigh,
    secondaryYouFinishedWizBattleBoxBackgroundColor = onTertiaryContainer,
    tertiaryYouFinishedWizBattleColor = secondaryContainer,
    tertiaryYouFinishedWizBattleBoxBackgroundColor = onSecondaryContainer,
    scrambleLettersAnswerFeedbackBackgroundColor = onTertiary,
    scrambleLettersAnswerColor = primary,
    bookCode = bookCode,
    currentTheme = bookTheme
)
