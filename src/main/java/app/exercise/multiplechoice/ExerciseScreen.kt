/*
 * Renders one exercise as a title, optional media picked by the asset type, and the answer body
 * from ShowExercise, all inside a Scaffold with a transparent background. The bottom bar is
 * QuizFeedbackDialog.Content, driven by the state that MultipleChoiceViewModel emits. The same
 * view model is passed to both the bar and the body, and the bar's positive button runs
 * ConfirmAnswerAction for this exercise. The exercise's correction flag is written into the view
 * model before the Scaffold is built, so the confirm action sees the value for the exercise on
 * screen.
 */
package app.exercise.multiplechoice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.asset.resolveAssetUrl
import app.audioplayer.AudioPlayerComponent
import app.layout.Container
import app.layout.RoundedCornerBoxComponent
import app.media.urlImage
import app.ui.quiz.MultipleChoiceViewModel
import app.ui.quiz.QuizFeedbackDialog
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer
import androidx.compose.ui.graphics.Color

@Composable
fun ExerciseScreen(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    multipleChoiceViewModel: MultipleChoiceViewModel,
    showFeedback: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    forceSkip: Boolean,
    onIDoNotKnowClick: () -> Unit,
){

    val context = LocalContext.current
    // A missing title becomes an empty string, so BoundedText still renders, with no text.
    val exerciseContent = exercise.title.orEmpty()
    // A missing asset gives a null type, which falls to the else branch below and shows no media.
    val contentType = exercise.asset?.assetType
    // The URL is resolved from the asset together with showFeedback, so it is worked out again
    // whenever the feedback flag changes on recomposition.
    val url = resolveAssetUrl(context, showFeedback, assetUrl = exercise.asset)
    // A null flag counts as skippable. For example, skipable = null and forceSkip = false still
    // give shouldShowSkip = true.
    val skipable = exercise.skipable ?: true
    // The bar gets both flags: allowContinue gets shouldShowSkip, which also covers skippable
    // exercises, while isCorrect carries forceSkip alone.
    val shouldShowSkip = skipable || forceSkip
    // Each new state from the view model recomposes this screen, which also refreshes the bottom
    // bar.
    val state by multipleChoiceViewModel.state.collectAsState()
    // Set on every recomposition, so the view model's flag follows the exercise currently shown
    // when ConfirmAnswerAction later runs from the bottom bar.
    multipleChoiceViewModel.showCorrection = exercise.showCorrection()

    Scaffold(
        modifier = modifier,
        bottomBar = {
            QuizFeedbackDialog.Content(
                state = state,
                allowContinue = shouldShowSkip,
                isCorrect = forceSkip,
                onSkipClick = onSkipClick,
                onContinueClick = onContinueClick,
                onIDoNotKnowClick = onIDoNotKnowClick,
                onPositiveClick = ConfirmAnswerAction(exercise, multipleChoiceViewModel)
            )
        },
        backgroundColor = Color.Transparent
    ) { innerPaddings ->
        Container(
            innerPaddings = innerPaddings
        ){
            BoundedText(
                text = exerciseContent
            )

            SpacerLarge()

            // Audio and image both use the single resolved url; any other asset type adds nothing
            // between the title and the answers.
            when (contentType) {
                AssetType.AUDIO -> {
                    AudioPlayerComponent(
                        modifier = Modifier.fillMaxWidth(),
                        audioData = Audio(url),
                        exerciseType = exercise.exerciseType
                    )
                }
                AssetType.IMAGE -> {
                    RoundedCornerBoxComponent(
                        modifier = Modifier.fillMaxWidth()
                    ){
                        urlImage(
                            urlImage = url
                        )
                    }
                }
                else -> { }
            }

            // The body shares the bar's view model and forwards each SlideAnswer it produces to
            // the caller unchanged.
            ShowExercise(
                exercise = exercise,
                multipleChoiceViewModel = multipleChoiceViewModel,
                onSaveAnswer = { onSaveAnswer(it) }
            )
        }
    }

}
