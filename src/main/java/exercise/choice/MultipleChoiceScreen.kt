/*
 * Renders a multiple-choice exercise: the title, an audio player, optional text content and the
 * answer options, with QuizFeedbackDialog in the bottom bar. The view model's state is collected
 * as Compose state, so the bottom bar recomposes whenever the answer state changes. Confirming
 * logs an event and then asks the view model to check the answer. Choice selection is handled by
 * MultipleChoiceOptions, which shares the same view model and hands saved answers back to the
 * caller.
 */
package exercise.choice

import br.com.quavofen.newwizme.app.container.AppContainer
import app.exercise.logExerciseEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.audioplayer.AudioPlayerComponent
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.SlideAnswer
import app.asset.resolveAssetUrl
import app.compose.text.FadingTextLabel
import app.ui.quiz.MultipleChoiceOptions
import app.ui.quiz.MultipleChoiceViewModel
import app.ui.quiz.QuizFeedbackDialog
import app.layout.Container
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium

object MultipleChoiceScreen {

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        exercise: Exercise,
        viewModel: MultipleChoiceViewModel,
        isAudioEnabled: Boolean,
        onContinueClick: () -> Unit,
        onSaveAnswer: (SlideAnswer) -> Unit,
        onSkipClick: () -> Unit,
        forceSkipable: Boolean,
        onIDoNotKnowClick: () -> Unit
    ) {
        val title = exercise.title ?: ""
        // A null skipable counts as skippable, and forceSkipable overrides a false value. For
        // example, skipable = false with forceSkipable = true gives true, and skipable = null with
        // forceSkipable = false also gives true.
        val isSkipable = (exercise.skipable ?: true) || forceSkipable
        // A null content becomes "", which hides the fading label further down.
        val answer = exercise.content ?: ""
        val answerState = viewModel.state.collectAsState()
        val context = LocalContext.current
        // The audio URL is resolved from the context, the audio flag and the exercise asset, then
        // wrapped in an Audio for the player.
        val audioUrl = resolveAssetUrl(context, isAudioEnabled, exercise.asset)

        // The confirm event is logged before checkAnswer runs. The lambda is recreated on each
        // recomposition.
        val onConfirmClick = {
            AppContainer.logExerciseEvent("confirm_answer", exercise.id, exercise.exerciseType)

            viewModel.checkAnswer()
        }

        // The transparent background lets whatever is behind the Scaffold show through. The bottom
        // bar always reads the latest collected answer state.
        Scaffold(
            modifier = modifier,
            bottomBar = {
                QuizFeedbackDialog.Content(
                    answerState.value,
                    isSkipable,
                    forceSkipable,
                    onSkipClick,
                    onContinueClick,
                    onIDoNotKnowClick,
                    onConfirmClick
                )
            },
            backgroundColor = Color.Transparent
        ) { innerPaddings ->
            Container(
                innerPaddings = innerPaddings
            ) {
                BoundedText(
                    modifier = Modifier.fillMaxWidth(),
                    text = title
                )

                SpacerMedium()

                AudioPlayerComponent(
                    modifier = Modifier.fillMaxWidth(),
                    audioData = Audio(audio = audioUrl),
                    exerciseType = exercise.exerciseType
                )

                SpacerLarge()

                // With content present, the label sits between two large spacers. Without content,
                // only the unconditional spacer below separates the audio from the options.
                if (answer.isNotEmpty()) {
                    FadingTextLabel(text = answer)

                    SpacerLarge()
                }

                SpacerLarge()

                // Choices are remapped on every recomposition. A null name shows as empty text,
                // and a null correct flag makes that option count as wrong.
                val multipleChoice = MultipleChoice(
                    choicesList = exercise.choices.map {
                        ChoiceItem(
                            id = it.id,
                            text = it.name ?: "",
                            isCorrect = it.correct ?: false
                        )
                    }
                )

                // The inner answer parameter shadows the outer content string. The lambda only
                // forwards each SlideAnswer unchanged to onSaveAnswer.
                MultipleChoiceOptions(
                    multipleChoice = multipleChoice,
                    viewModel = viewModel,
                    onSaveAnswer = { answer ->
                        onSaveAnswer(answer)
                    }
                )
            }
        }
    }
}
