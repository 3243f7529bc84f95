/*
 * Lays out one exercise screen as a transparent Scaffold: the bottom bar holds the quiz feedback
 * controls and the body holds the exercise slide. The view model's state flow is collected here
 * for the feedback bar. The same view model also goes to the slide, so choosing and checking an
 * answer share one state. Confirming an answer logs an event and then asks the view model to check
 * it.
 */
package app.ui.quiz

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import br.com.quavofen.newwizme.app.container.AppContainer
import app.exercise.logExerciseEvent
import app.layout.Container
import app.asset.resolveAssetUrl
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.FileType
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun ExerciseContent(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    viewModel: MultipleChoiceViewModel,
    showAssetLabel: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    alwaysSkippable: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {

    val currentExerciseTitle: String = exercise.title ?: ""
    // Elvis binds tighter than ||, so this reads (skipable ?: true) || alwaysSkippable. A null
    // flag counts as skippable, and false stays false only when alwaysSkippable is also false.
    val skipable = exercise.skipable ?: true || alwaysSkippable
    val type: AssetType? = exercise.asset?.assetType
    val fileType: FileType? = exercise.asset?.fileType

    val state: MultipleChoiceState by viewModel.state.collectAsState()
    val assetText = resolveAssetUrl(LocalContext.current, showAssetLabel, exercise.asset)

    // This is assigned on every composition, so the view model holds this exercise's
    // showCorrection value before any answer is checked.
    viewModel.showCorrection = exercise.showCorrection()

    Scaffold(
        modifier = modifier,
        bottomBar = {
            QuizFeedbackDialog.Content(
                state = state,
                allowContinue = skipable,
                isCorrect = alwaysSkippable,
                onSkipClick = onSkipClick,
                onContinueClick = onContinueClick,
                onIDoNotKnowClick = onIDoNotKnowClick,
            ) {
                // The event is logged with the exercise's id and type before checkAnswer runs.
                AppContainer.logExerciseEvent(
                    "confirm_answer",
                    exercise.id,
                    exercise.exerciseType
                )
                viewModel.checkAnswer()
            }
        },
        backgroundColor = Color.Transparent,
        content = { innerPadding ->
            Container(
                innerPaddings = innerPadding
            ) {
                // ExerciseSlide returns a composable lambda, and the trailing () invokes it inside
                // this Container.
                ExerciseSlide(
                    title = currentExerciseTitle,
                    assetType = type,
                    assetUrl = assetText,
                    exercise = exercise,
                    viewModel = viewModel,
                    onAnswer = onSaveAnswer,
                    changed = 0,
                    fileType = fileType
                )()
            }
        }
    )
}
