/*
 * Shows one exercise inside a scaffold whose top bar reports progress, and picks the exercise's
 * screen from its category. ExerciseScreen builds the Scaffold, hides the soft keyboard when the
 * background is tapped, and hands its flags and callbacks down to ExerciseContent, which branches
 * on exercise.exerciseType.category. Each branch builds its view models and, for the audio
 * categories, an AudioRecorder from the current context, then forwards the callbacks so answers,
 * skips and navigation go back to the caller. Models obtained through hiltViewModel are kept by
 * the surrounding ViewModelStoreOwner, while models built with a constructor are new on each
 * composition of their branch.
 */
package app.exercise.host

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.exercise.pictionary.PictionaryViewModel
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel
import br.com.quavofen.newwizme.domain.Category.*
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.compose.fsUnmask
import app.ui.error.MessageDialog
import app.player2.DubbingScreen
import app.ui.quiz.ExerciseContent as ListeningComprehensionScreen
import app.cache.Localizer
import maze.ExerciseViewModel
import maze.MazeComponentViewModel
import maze.MazeScreen
import exercise.choice.MultipleChoiceScreen
import app.exercise.multiplechoice.ExerciseScreen as FillInTheBlankScreen
import app.ui.quiz.MultipleChoiceState
import app.ui.quiz.MultipleChoiceViewModel
import z9.OralPracticeScreen
import app.ui.orderthesentence.OrderTheSentenceContent
import app.ui.orderthesentence.OrderTheSentenceViewModel
import app.ui.orderthesentence.VisorViewModel
import app.ui.exercise.ExerciseScreen as ParagraphExerciseScreen
import app.ui.exercise.ParagraphViewModel
import app.ui.common.renderSlide
import dalbevia.DalbeViaScreen
import app.aldavex.AldaVexAnswerViewModel
import app.aldavex.AldaVexKeyboardViewModel
import app.aldavex.AldaVexScreen
import app.exercise.ExerciseContent as ReadingComprehensionScreen
import app.recording.RecordingExerciseScreen
import selfassessment.SelfAssessmentScreen
import selfassessment.SelfAssessmentViewModel
import app.compose.text.progressBarComponent as ExerciseTopBar
import app.exercise3.ExerciseContent as TypeInTheBlankScreen
import app.exercise3.TypeInTheBlankViewModel
import app.exercise.video.ExerciseVideoPaddedScreen
import app.exercise.video.ExerciseVideoScreen

/**
 * Renders the screen for one exercise by its category. isEnabled reaches the screens as their
 * first flag and isFinished as their second. showDetails, languageCourse, maxAttempts and
 * onContinueClickNoAttemptsLeft are used only by PRONUNCIATION_PRACTICE. onCloseClick and
 * onContinueSelfAssessment are used only by SELF_ASSESSMENT.
 */
@Composable
internal fun ExerciseContent(
    exercise: Exercise,
    isEnabled: Boolean,
    languageCourse: String,
    isFinished: Boolean,
    showDetails: Boolean = false,
    maxAttempts: Int? = null,
    onContinueClickNoAttemptsLeft: () -> Unit,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    onCloseClick: () -> Unit,
    onContinueSelfAssessment: () -> Unit,
    onIDoNotKnowClick: () -> Unit,
) {
    // A null category falls through to the else branch, as does any category not listed here.
    when (exercise.exerciseType.category) {
        RECORDING -> {
            // Built from the composition's context with no remember, so every recomposition of
            // this branch creates a new recorder; the dubbing, oral and pronunciation branches
            // build theirs the same way.
            val audioRecorder =
                AudioRecorder(LocalContext.current)
            // Recording receives neither isEnabled nor isFinished, and no onIDoNotKnowClick
            // callback.
            RecordingExerciseScreen(
                exercise = exercise,
                audioRecorderManager = audioRecorder,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick
            )
        }

        LISTENING_COMPREHENSION -> {
            // Constructed directly rather than through hiltViewModel or remember, so each
            // recomposition of this branch hands the screen a new model object.
            val viewModelMultipleChoice = MultipleChoiceViewModel()
            // isEnabled reaches this screen as showAssetLabel and isFinished as alwaysSkippable.
            ListeningComprehensionScreen(
                exercise = exercise,
                viewModel = viewModelMultipleChoice,
                showAssetLabel = isEnabled,
                alwaysSkippable = isFinished,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        MULTIPLE_CHOICE -> {
            val viewModelMultipleChoice = MultipleChoiceViewModel()
            // Wired like listening comprehension with its own constructor-built model, but the
            // flags arrive as isAudioEnabled and forceSkipable.
            MultipleChoiceScreen.Content(
                exercise = exercise,
                viewModel = viewModelMultipleChoice,
                isAudioEnabled = isEnabled,
                forceSkipable = isFinished,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                onIDoNotKnowClick = onIDoNotKnowClick
            )

        }

        PRONUNCIATION_PRACTICE -> {
            // hiltViewModel keeps this model in the nearest ViewModelStoreOwner, so it survives
            // recomposition and is the same instance that the dubbing and oral practice branches
            // get for this type under that owner.
            val viewModelRecording: AudioRecorderViewModel = hiltViewModel()
            // Runs in the composition body, so startRecording is called again on every
            // recomposition of this branch, before the screen is emitted.
            viewModelRecording.startRecording()
            val audioRecorder =
                AudioRecorder(LocalContext.current)
            // Try again restarts recording on the same hilt-scoped model instance; showDetails
            // arrives as isInteractive and maxAttempts as score.
            DalbeViaScreen(
                exercise = exercise,
                modifier = Modifier.fillMaxWidth(),
                audioRecorderManager = audioRecorder,
                viewModel = viewModelRecording,
                isInteractive = showDetails,
                languageCourse = languageCourse,
                onContinueNoAttemptsLeft = onContinueClickNoAttemptsLeft,
                onTryAgainClick = { viewModelRecording.startRecording() },
                onContinueClick = { onContinueClick() },
                score = maxAttempts,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick
            )
        }

        // Unlike the other choice-based screens, reading comprehension is not given isEnabled.
        READING_COMPREHENSION -> {
            val viewModelMultipleChoice = MultipleChoiceViewModel()
            // Only isFinished is forwarded here, as skipable.
            ReadingComprehensionScreen(
                exercise = exercise,
                viewModel = viewModelMultipleChoice,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                skipable = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )

        }

        PICTIONARY -> {
            // Built directly like the multiple-choice models, so each recomposition of this branch
            // passes renderSlide a new instance.
            val viewModelPictionary = PictionaryViewModel()
            // isEnabled arrives as isDoNotKnowMode and isFinished as isSkipable.
            renderSlide(
                exercise = exercise,
                model = viewModelPictionary,
                isDoNotKnowMode = isEnabled,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                isSkipable = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        FILL_IN_THE_BLANK -> {
            // This model comes from hiltViewModel, so it outlives the branch and can still hold
            // the state left by an earlier exercise.
            val viewModelMultipleChoice: MultipleChoiceViewModel = hiltViewModel()
            // Setting Idle during composition clears that leftover state before the screen reads
            // it; the assignment repeats on every recomposition of this branch.
            viewModelMultipleChoice.mutableState.value = MultipleChoiceState.Idle
            // After the caller's continue handler runs, the state goes back to Idle, so the shared
            // model starts clean for whichever exercise is shown next.
            FillInTheBlankScreen(
                exercise = exercise,
                multipleChoiceViewModel = viewModelMultipleChoice,
                showFeedback = isEnabled,
                onContinueClick = {
                    onContinueClick()
                    viewModelMultipleChoice.mutableState.value = MultipleChoiceState.Idle
                },
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                forceSkip = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        FILL_IN_THE_PARAGRAPH -> {
            val viewModelParagraphs = ParagraphViewModel()
            // Paragraph exercises read only isFinished, as shouldShowSkipFlag; isEnabled is not
            // passed.
            ParagraphExerciseScreen(
                exercise = exercise,
                viewModel = viewModelParagraphs,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                shouldShowSkipFlag = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        TYPE_IN_THE_BLANK -> {
            // Built directly, so anything held in it does not carry over to the next recomposition
            // of this branch.
            val viewModelBase = TypeInTheBlankViewModel()
            // The single isEnabled flag controls both the skip and the I-do-not-know options,
            // while isFinished is passed as isLastCorrect.
            TypeInTheBlankScreen(
                exercise = exercise,
                viewModel = viewModelBase,
                isLastCorrect = isFinished,
                showSkip = isEnabled,
                showIDoNotKnow = isEnabled,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        VIDEO -> {
            // The video-style branches all take VideoViewModel from hiltViewModel, so under one
            // ViewModelStoreOwner they share a single instance.
            val viewModelVideo: VideoViewModel = hiltViewModel()
            // Padded video layout; isEnabled is passed as isOffline, and no skip or I-do-not-know
            // callback is given.
            ExerciseVideoPaddedScreen(
                exercise = exercise,
                isOffline = isEnabled,
                model = viewModelVideo,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer
            )
        }

        THERE_AND_AROUND -> {
            val viewModelVideo: VideoViewModel = hiltViewModel()
            // Same inputs as VIDEO, but rendered with the unpadded ExerciseVideoScreen.
            ExerciseVideoScreen(
                exercise = exercise,
                isOffline = isEnabled,
                model = viewModelVideo,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer
            )
        }

        PUT_IN_ORDER -> {
            // Two different model types come from hiltViewModel, one for the answer and one for
            // the keyboard, and each keeps its state across recompositions.
            val viewModelAnswer: AldaVexAnswerViewModel = hiltViewModel()
            val viewModelButton: AldaVexKeyboardViewModel = hiltViewModel()
            // isEnabled arrives as isLocked and isFinished as isContinueHidden.
            AldaVexScreen.Content(
                exercise = exercise,
                isLocked = isEnabled,
                isContinueHidden = isFinished,
                aldaVexViewModel = viewModelAnswer,
                visorAndKeyboardViewModel = viewModelButton,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        DUBBING -> {
            // As in pronunciation practice, this is the hilt-scoped recorder model, and
            // startRecording runs on every composition of this branch.
            val viewModelRecording = hiltViewModel<AudioRecorderViewModel>()
            viewModelRecording.startRecording()
            val audioRecorder =
                AudioRecorder(LocalContext.current)
            // Dubbing takes neither flag and no onIDoNotKnowClick callback.
            DubbingScreen(
                exercise = exercise,
                audioRecorderManager = audioRecorder,
                audioRecorderViewModel = viewModelRecording,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick
            )
        }

        ORAL_PRACTICE -> {
            val viewModelRecording = hiltViewModel<AudioRecorderViewModel>()
            viewModelRecording.startRecording()
            val audioRecorder =
                AudioRecorder(LocalContext.current)
            // Oral practice is wired like dubbing, with a full-width modifier added.
            OralPracticeScreen(
                modifier = Modifier.fillMaxWidth(),
                exercise = exercise,
                audioRecorderManager = audioRecorder,
                audioRecorderViewModel = viewModelRecording,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick
            )
        }

        SELF_ASSESSMENT -> {
            val selfAssessmentViewModel = SelfAssessmentViewModel()
            // Only the exercise's self-assessment titles reach this screen, not the exercise
            // itself.
            val selfAssessmentInfo = exercise.listOfSelfAssessmentTitles
            // Closing and continuing use the two callbacks that only this category reads; skip and
            // I-do-not-know are not passed.
            SelfAssessmentScreen(
                tableInfos = selfAssessmentInfo,
                selfAssessmentViewModel = selfAssessmentViewModel,
                onCloseClick = onCloseClick,
                onContinueSelfAssessment = onContinueSelfAssessment,
                onSaveAnswer = onSaveAnswer
            )
        }

        ORDER_SENTENCE -> {
            val viewModelVisor = VisorViewModel()
            val viewModelOrder = OrderTheSentenceViewModel()
            // The visor model goes in as orderTheSentenceViewModel and the order model as
            // orderTheSentenceComponentViewModel; the save lambda forwards a non-null answer to
            // onSaveAnswer and ignores a null one.
            OrderTheSentenceContent(
                exercise = exercise,
                orderTheSentenceViewModel = viewModelVisor,
                orderTheSentenceComponentViewModel = viewModelOrder,
                continueEnabled = isEnabled,
                onContinueClick = onContinueClick,
                onSaveAnswer = { it?.let(onSaveAnswer) },
                onSkipClick = onSkipClick,
                skipable = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        MAZE -> {
            val viewModelBase = ExerciseViewModel()
            val viewModelMaze = MazeComponentViewModel()
            // isEnabled turns into shuffle and isFinished into alwaysSkippable; both models are
            // constructor-built and so renewed on recomposition.
            MazeScreen(
                exercise = exercise,
                mazeViewModel = viewModelBase,
                mazeComponentViewModel = viewModelMaze,
                shuffle = isEnabled,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = onSkipClick,
                alwaysSkippable = isFinished,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }

        ZERO_CLASS -> {
            val viewModelVideo: VideoViewModel = hiltViewModel()
            // This call uses the viewModel and isOnline parameters, so isEnabled arrives as
            // isOnline here while VIDEO and THERE_AND_AROUND pass it as isOffline.
            ExerciseVideoScreen(
                exercise = exercise,
                viewModel = viewModelVideo,
                isOnline = isEnabled,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer
            )
        }

        // Student-book and workbook audio open the section's audio player, loaded by the activity.
        STUDENTBOOK_AUDIO, WORKBOOK_AUDIO -> app.exercise2.ExerciseScreen(onCloseScreen = onCloseClick)

        else -> {
            // Unsupported category: show its name and a dialog that lets the user skip it
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = 2131165795)),
                contentAlignment = Alignment.BottomCenter
            ) {
                Column {
                    // A null category prints as null, so the text reads "null implementation not
                    // found".
                    Text(text = "${exercise.exerciseType.category?.name} implementation not found")
                    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165452)))
                    // Each string is looked up in Localizer first and read from the app resources
                    // only when that returns null; confirming calls onSkipClick, and dismissing
                    // runs an empty lambda.
                    MessageDialog.show(
                        message = Localizer.getString(R.string.exercise_in_development)
                            ?: stringResource(R.string.exercise_in_development),
                        title = Localizer.getString(R.string.warning)
                            ?: stringResource(R.string.warning),
                        showConfirm = true,
                        onConfirm = onSkipClick,
                        onDismiss = {},
                    )
                }
            }
        }
    }
}

/**
 * The Scaffold content lambda below ignores the padding it receives, which this lint check would
 * flag, so the exercise content is not offset by the top bar's height and is laid over a
 * transparent background. A null title reaches the top bar as an empty string, and the close
 * action wraps onCloseClick in a lambda. fsUnmask from the FullStory Compose library marks this
 * content as unmasked for its session capture.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ExerciseScreen(
    exercise: Exercise,
    languageCourse: String,
    currentIndex: Int = 0,
    totalCount: Int = 0,
    maxAttempts: Int? = null,
    onContinueClickNoAttemptsLeft: () -> Unit,
    isFinished: Boolean = false,
    learningResourceType: LearningResourceType,
    title: String? = null,
    isEnabled: Boolean,
    showDetailsButton: Boolean = false,
    showDetails: Boolean = false,
    onShowDetailsClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    onIDoNotKnowClick: () -> Unit,
    onContinueSelfAssessment: () -> Unit,
    onCloseClick: () -> Unit
) {
    // The context is read during composition so that the click handler, which runs later outside
    // composition, can still reach the Activity.
    val context = LocalContext.current
    // The whole scaffold is clickable with no indication and a remembered interaction source, so a
    // tap that no child consumes runs the handler without a ripple.
    Scaffold(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Tapping outside the inputs hides the soft keyboard
                (context as Activity?)?.let {
                    // The input method manager is fetched from the Activity on each tap rather
                    // than held between taps.
                    val inputMethodManager =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    var view = it.currentFocus
                    // When nothing has focus, a new View is created only to have a windowToken to
                    // pass to the hide call.
                    if (view == null) {
                        view = View(it)
                    }
                    // A flags value of 0 requests no extra hide behavior beyond closing the
                    // keyboard for that window.
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            .fillMaxWidth()
            .fsUnmask(),
        topBar = {
            ExerciseTopBar(
                currentIndex,
                totalCount,
                learningResourceType,
                title ?: "",
                showDetailsButton,
                onShowDetailsClick,
                { onCloseClick() }
            )
        },
        backgroundColor = Color.Transparent
    ) {
        // A null maxAttempts becomes 0 here, so ExerciseContent's null default never applies on
        // this path. For example, ExerciseScreen(maxAttempts = null) hands 0 to
        // DalbeViaScreen.
        ExerciseContent(
            exercise = exercise,
            isEnabled = isEnabled,
            languageCourse = languageCourse,
            isFinished = isFinished,
            showDetails = showDetails,
            maxAttempts = maxAttempts ?: 0,
            onContinueClickNoAttemptsLeft = onContinueClickNoAttemptsLeft,
            onContinueClick = onContinueClick,
            onSaveAnswer = onSaveAnswer,
            onSkipClick = onSkipClick,
            onCloseClick = onCloseClick,
            onContinueSelfAssessment = onContinueSelfAssessment,
            onIDoNotKnowClick = onIDoNotKnowClick
        )
    }
}
