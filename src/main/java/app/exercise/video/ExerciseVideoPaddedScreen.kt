/*
 * Shows a video exercise as a vertically scrolling column with the title, the video player, the
 * instructions and pulsing content text, and a single Next button in the Scaffold's bottom bar.
 * When playback starts, the screen logs a play_video event and calls showVideo on the view model.
 * The Next button is enabled or disabled by that same view model's visibility flow. Pressing Next
 * saves a completed slide answer and then runs the continue callback.
 */
package app.exercise.video

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.compose.text.PulsingText
import app.layout.VideoPlayer
import app.ui.components.twoButtonDialog
import br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.app.utils.getVideoUri
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer

/**
 * The content lambda never reads the inner padding that Scaffold supplies, and this annotation
 * keeps lint from flagging that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ExerciseVideoPaddedScreen(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    isOffline: Boolean,
    model: VideoViewModel = viewModel(),
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit
) {
    val context = LocalContext.current
    // A missing title, content or instructions becomes an empty string, so the text composables
    // below always receive a non-null String.
    val title = exercise.title ?: ""
    val content  = exercise.content ?: ""
    val instructions = exercise.instructions ?: ""
    val url = context.getVideoUri(isOffline, exercise.asset)

    // This is null when the exercise has no asset or the asset has no subtitles, and it is passed
    // to the player unchanged.
    val subtitleUrl = exercise.asset?.subtitles

    // The Localizer value wins, and the bundled string resource is read only when Localizer
    // returns null.
    val strNext = Localizer.getString(R.string.next) ?: stringResource(R.string.next)
    val strCancel = Localizer.getString(R.string.cancel) ?: stringResource(R.string.cancel)
    // Collecting the flow as state makes the screen recompose whenever visibility changes, which
    // turns the Next button on or off.
    val showItemsState = model.visibility.collectAsState()

    // The negative button is hidden, so its cancel label and no-op handler only fill required
    // parameters.
    Scaffold(
        bottomBar = {
            twoButtonDialog(
                showNegativeButton = false,
                positiveText = strNext,
                negativeText = strCancel,
                positiveButtonEnabled = showItemsState.value,
                modifier = Modifier.fillMaxWidth(),
                negativeClick = NoOpCallback(),
                positiveClick = remember(onSaveAnswer, onContinueClick) {
                    // Both callbacks are the remember keys, so one handler survives recomposition
                    // and is rebuilt only when either callback changes.
                    SaveAnswerThenContinue(
                        onSaveAnswer = onSaveAnswer,
                        onContinue = onContinueClick
                    )
                }
            )
        }
    ) {
        // The caller's modifier is applied to this column rather than the Scaffold, and the
        // remembered scroll state keeps the position across recompositions.
        Column(
            modifier = modifier.verticalScroll(
                state = rememberScrollState()
            )
        ) {
            BoundedText(
                text = title
            )
            SpacerLarge()
            // A new PlayExerciseVideoFromPadded is built on every recomposition, holding the
            // current exercise and model.
            VideoPlayer(
                videoURL = url,
                subtitles = subtitleUrl,
                onVideoPlayed = PlayExerciseVideoFromPadded(
                    exercise = exercise,
                    model = model
                )
            )
            SpacerLarge()
            BoundedText(
                text = instructions
            )
            SpacerLarge()
            PulsingText(
                text = content
            )
        }
    }
}
