package galvitec

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cache.Localizer
import app.exercise3.ExerciseContent
import app.exercise3.TypeInTheBlankViewModel
import app.navigation.ReopenDialogButton
import dalbevia.DalbeViaScreen
import app.aldavex.MultipleAldaVexScreen
import app.aldavex.AldaVexAction
import app.aldavex.AldaVexAnswerViewModel
import app.aldavex.AldaVexKeyboardViewModel
import app.aldavex.AldaVexScreen
import app.aldavex.MultipleAldaVexState as AldaVexState
import app.aldavex.KeyboardItem
import app.aldavex.NewKeyboardState as KeyboardState
import app.aldavex.VisorAndKeyboardState
import app.aldavex.NewVisorState as VisorState
import achievements.ui.ConfirmationDialog
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.exercise.aldavex.MultipleAldaVexViewModel
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.ExerciseChoice
import br.com.quavofen.newwizme.domain.AldaVexOption
import br.com.quavofen.newwizme.domain.SlideAnswer
import java.util.Date

/**
 * Renders the exercise view that matches the exercise's category, passing no-op callbacks for the
 * skip, retry and I-don't-know hooks.
 */
@Composable
fun ExerciseScreen(
    exercise: Exercise,
    languageCourse: String,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit
) {
    val exerciseType = exercise.exerciseType

    // Categories not listed here render nothing.
    when (exerciseType.category) {

        Category.TONGUE_TWISTTER -> {
            // startRecording() runs once per exercise, during composition, so the screen below
            // starts from the fresh state. The AudioRecorder construction sits in the composition
            // body, so it runs again on every recomposition.
            val viewModel: AudioRecorderViewModel = viewModel<AudioRecorderViewModel>()
           remember(exercise) { viewModel.startRecording() }
            val modifier = Modifier.fillMaxWidth()
            val context = LocalContext.current
            val audioRecorder = AudioRecorder(context)
            DalbeViaScreen(
                modifier = modifier,
                exercise = exercise,
                isInteractive = true,
                languageCourse = languageCourse,
                onContinueNoAttemptsLeft = {},
                audioRecorderManager = audioRecorder,
                viewModel = viewModel,
                onContinueClick = { onContinueClick() },
                onSaveAnswer = onSaveAnswer,
                onSkipClick = {},
                onTryAgainClick = {}
            )
        }

        Category.SPELLING_BEE -> {
            // This view model is built directly, not through viewModel(), and kept with remember per
            // exercise, so nothing is retained across configuration changes.
            ExerciseContent(
                exercise = exercise,
                viewModel = remember(exercise) { TypeInTheBlankViewModel() },
                showIDoNotKnow = false,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = {},
                showSkip = false,
                onIDoNotKnowClick = {}
            )
        }

        Category.PUT_IN_ORDER -> {

            val aldaVexAnswerViewModel = viewModel<AldaVexAnswerViewModel>()
            val keyboardViewModel = viewModel<AldaVexKeyboardViewModel>()
            // These assignments run once per exercise when this branch enters the composition, so the
            // retained view models are reset to their initial states then.
            remember(exercise) {
                aldaVexAnswerViewModel.mutableState.value= AldaVexAction.Initial
                keyboardViewModel.mutableState.value= VisorAndKeyboardState()
            }

            val exerciseData = exercise
            AldaVexScreen.Content(
                exercise = exerciseData,
                isLocked = false,
                isContinueHidden = false,
                aldaVexViewModel = aldaVexAnswerViewModel,
                visorAndKeyboardViewModel = keyboardViewModel,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = {},
                onIDoNotKnowClick = {}
            )
        }

        Category.FIGURE_IT_OUT -> {
            ExerciseContent(
                exercise = exercise,
                viewModel = remember(exercise) { TypeInTheBlankViewModel() },
                showIDoNotKnow = false,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = {},
                showSkip = false,
                onIDoNotKnowClick = {}
            )
        }

        Category.WHO_AM_I -> {
            ExerciseContent(
                exercise = exercise,
                viewModel = remember(exercise) { TypeInTheBlankViewModel() },
                showIDoNotKnow = false,
                onContinueClick = onContinueClick,
                onSaveAnswer = onSaveAnswer,
                onSkipClick = {},
                showSkip = false,
                onIDoNotKnowClick = {}
            )
        }

        Category.SCRAMBLED_LETTERS -> {

            val viewModel =  viewModel<MultipleAldaVexViewModel>()
            val aldaVexOptions: MutableList<AldaVexOption> = mutableListOf()

      // Each correct choice is paired with the incorrect choices whose choiceId equals its id; the
      // incorrect one holds the scrambled text.
      val firstAnswers = exercise.choices.filter { it.correct == true }
        // Only answers that have a shuffled counterpart take up an index
        var optionIndex = 0
        firstAnswers.forEach { answer: ExerciseChoice ->
            val shuffledChoice = exercise.choices.filter { it.choiceId == answer.id && it.correct == false }
              // With several scrambled counterparts, only the last one is used.
              val shuffledChoiceText = shuffledChoice.lastOrNull()
              val shuffledChoiceString = shuffledChoiceText?.name?:""
              // A correct choice with no counterpart, or a blank one, is skipped without consuming
              // an index. With three correct answers where the second has none, the indices are 0
              // and 1.
              if (shuffledChoiceString.isNotEmpty()) {
                  val correctChoiceString = answer.name.orEmpty()
                  val aldaVexOption = AldaVexOption(answer.id, optionIndex, shuffledChoiceString, correctChoiceString)
                  aldaVexOptions.add(aldaVexOption)
                  optionIndex++
              }
        }

            // The state is set once per exercise, and only when a pair was built. The keyboard starts
            // with one key per character of the first scrambled value, ids 0 to length-1.
            if (aldaVexOptions.isNotEmpty()) remember(exercise) {
                viewModel.state.value = AldaVexState(
                    title = exercise.title.orEmpty(),
                    visor = VisorState(),
                    currentOption = aldaVexOptions.first(),
                    optionsList = aldaVexOptions,
                    keyboardState = KeyboardState(
                        letters = aldaVexOptions.first().shuffledValue.mapIndexed { index, char ->
                            KeyboardItem(
                                id = index,
                                letter = char,
                                isSelected = false
                            )
                        }
                    ),
                    theme = exercise.exerciseTheme
                )
            }

            MultipleAldaVexScreen(
                model = viewModel,
                onSaveAnswer = onSaveAnswer,
                onFinishedExercise = { onContinueClick() }
            )
        }

        else -> {}
    }
}

/**
 * The quit confirmation starts closed. The timer's reopen callback or the reopen button shows it;
 * continuing only hides it again, while quitting hands control to closeClick.
 */
@Composable
fun DateTimePickerDialog(
    hour: Int,
    minute: Int,
    date: Date? = null,
    timeValue: (Long) -> Unit,  // callback para passar o tempo
    showTime: Boolean = false,
    closeClick: () -> Unit
) {
    var isDialogOpen by remember { mutableStateOf(false) }  // controle de exibição do dialog

    ExerciseProgressBarTimerComponent(
        current = hour,
        total = minute,
        isHighlighted = showTime,
        date = date,
        onTick = timeValue,
        onClose = {
            isDialogOpen = true
        }
    )

    // Diálogo
    if (isDialogOpen) {
        // Each text prefers the Localizer value and falls back to the bundled string resource when
        // that value is null.
        ConfirmationDialog(
            title = Localizer.getString2(R.string.quit_exercise_question)?:stringResource(R.string.quit_exercise_question),
            subtitle = Localizer.getString2(R.string.remaining_time_legend)?:stringResource(R.string.remaining_time_legend),
            cancelText = Localizer.getString2(R.string.continuar)?:stringResource(R.string.continuar),
            confirmText =Localizer.getString2(R.string.quit)?: stringResource(R.string.quit),
            onCancelClick = { isDialogOpen = false },
            onConfirmClick =  closeClick
        )
    }
    // Offers a second way to open the same dialog, independent of the timer component.
    ReopenDialogButton(onClick = {

        isDialogOpen = true
      })
}
