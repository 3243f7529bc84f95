/*
 * Shows an exercise's media above the sentence-ordering area. An AUDIO asset gets a full-width
 * audio player and an IMAGE asset gets a rounded box around an image. Any other type, including
 * null, shows no media. The spacer and `ShowOrderTheSentence` are drawn in every case.
 */
package app.ui.orderthesentence

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audioplayer.AudioPlayerComponent
import app.layout.RoundedCornerBoxComponent
import app.ui.orderthesentences.ShowOrderTheSentence
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.OrderTheSentence

@Composable
fun AssetContent(
    assetType: AssetType?,
    assetUrl: String,
    exercise: Exercise,
    viewModel: VisorViewModel,
    sentence: OrderTheSentence,
    componentViewModel: OrderTheSentenceViewModel
) {
    // `assetType` is nullable, so a null value falls into the empty `else` branch along with any
    // other enum value.
    when (assetType) {
        // The audio player gets the exercise id as its screen name, together with the exercise
        // type.
        AssetType.AUDIO -> AudioPlayerComponent(
            modifier = Modifier.fillMaxWidth(),
            audioData = Audio(audio = assetUrl),
            screenName = exercise.id,
            exerciseType = exercise.exerciseType
        )

        AssetType.IMAGE -> RoundedCornerBoxComponent(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // `ExerciseTextBlock` loads `assetUrl` as an image through `urlImage`. It draws no
            // text.
            ExerciseTextBlock(assetUrl = assetUrl)
        }

        else -> {}
    }
    SpacerExtraLarge()
    ShowOrderTheSentence(
        orderTheSentenceViewModel = viewModel,
        orderSelectorNew = sentence,
        orderTheSentenceComponentViewModel = componentViewModel
    )
}
