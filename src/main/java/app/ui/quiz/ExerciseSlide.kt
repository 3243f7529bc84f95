/*
 * Renders one exercise slide as a composable function object: a title, then a media block chosen
 * by asset type (audio player, image or plain exercise text), then the multiple-choice options
 * built from the exercise's choices. The options composable gets the shared
 * MultipleChoiceViewModel, and onAnswer reaches it as onSaveAnswer only after being wrapped in
 * AnswerCallbackWrapper.
 */
package app.ui.quiz

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.audioplayer.AudioPlayerComponent
import app.compose.text.FadingTextLabel
import app.layout.PaddedBox
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.FileType
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.SlideAnswer

class ExerciseSlide(
    val title: String,
    val assetType: AssetType?,
    val assetUrl: String,
    val exercise: Exercise,
    val viewModel: MultipleChoiceViewModel,
    val onAnswer: (SlideAnswer) -> Unit,
    // not read by this class
    changed: Int,
    val fileType: FileType?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BoundedText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
        )

        // A null assetType, or any value other than AUDIO and IMAGE, falls to the else branch and
        // shows the exercise text instead of media.
        when (assetType) {
            AssetType.AUDIO -> {
                SpacerLarge()
                AudioPlayerComponent(
                    modifier = Modifier.fillMaxWidth(),
                    audioData = Audio(assetUrl),
                    exerciseType = exercise.exerciseType,
                )
            }
            AssetType.IMAGE -> {
                SpacerLarge()
                PaddedBox(modifier = Modifier.fillMaxWidth()) {
                    RoundedCornerContent(fileType = fileType, url = assetUrl)
                }
            }

            else -> {
                // A null content becomes an empty string, so FadingTextLabel never receives null.
                val content = exercise.content.orEmpty()
                SpacerMedium()
                FadingTextLabel(text = content)
            }
        }

        SpacerLarge()
        // Null names become empty text and a null correct flag counts as incorrect; this list is
        // not remembered, so it is rebuilt on every call of invoke.
        val multipleChoice = MultipleChoice(
            choicesList = exercise.choices.map { choice ->
                ChoiceItem(
                    id = choice.id,
                    text = choice.name.orEmpty(),
                    isCorrect = choice.correct ?: false,
                )
            },
        )
        // Keyed on onAnswer, so the same wrapper instance survives recompositions until a
        // different onAnswer is passed in.
        val callback = remember(onAnswer) { AnswerCallbackWrapper(onAnswer) }

        MultipleChoiceOptions(
            multipleChoice = multipleChoice,
            viewModel = viewModel,
            onSaveAnswer = callback,
        )
    }
}
