/*
 * Renders a video exercise as a scaffold whose body stacks the title, a video player, the
 * instructions and a pulsing content text, and whose bottom bar holds a two-button dialog. The
 * texts and the video URL are derived from the exercise on each composition. The dialog strings
 * come from Localizer, with the bundled resource as fallback. Playing the video logs a play_video
 * analytics event and then calls showVideo on the view model. The dialog's positive button is
 * enabled from the view model's visibility state, and its click runs a remembered callback built
 * from onSaveAnswer and onContinueClick.
 */
package app.exercise.video

import android.content.Context
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.logEvent
import br.com.quavofen.newwizme.app.container.AppContainer
import app.cache.Localizer
import app.compose.text.PulsingText
import app.layout.Container
import app.layout.VideoPlayer
import br.com.quavofen.newwizme.app.utils.getVideoUri
import app.ui.components.twoButtonDialog
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.Subtitle

/**
 * Video exercise screen: title, player, instructions and content, with a
 * two-button dialog placed in the bottom bar.
 */
@Composable
fun ExerciseVideoScreen(
    exercise: Exercise,
    viewModel: VideoViewModel = hiltViewModel(),
    isOnline: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
) {
    // Needed by getVideoUri below to resolve the video URL.
    val context: Context = LocalContext.current

    // Null title, content and instructions become empty strings, so the text composables below
    // always receive a value.
    val exerciseTitle: String = exercise.title.orEmpty()
    val exerciseContent: String = exercise.content.orEmpty()
    val exerciseInstructions: String = exercise.instructions.orEmpty()

    // The first argument is the negation of isOnline, so it is true when the device is offline.
    val videoUrl: String = context.getVideoUri(
        !isOnline,
        exercise.asset
    )

    // Stays null when the exercise has no asset, and is passed to the player as it is.
    val videoSubtitles: List<Subtitle>? = exercise.asset?.subtitles

    // Cached localized text first, bundled resource as fallback
    val dialogTitle: String =
        Localizer.getString(
            R.string.ic_back_press_warning_title
        ) ?: stringResource(R.string.ic_back_press_warning_title)

    val dialogBody: String =
        Localizer.getString(
            R.string.ic_back_press_warning
        ) ?: stringResource(R.string.ic_back_press_warning)

    // Collected as Compose state, so each new value from the view model recomposes the dialog with
    // its positive button enabled or disabled.
    val visibility: Boolean by viewModel.visibility.collectAsState()

    Scaffold(
        bottomBar = {
            val saveAnswerAndProceed: () -> Unit = remember(
                onSaveAnswer,
                onContinueClick
            ) {
                // Keyed on both callbacks, so the combined handler is rebuilt only when either
                // callback changes, not on every recomposition.
                SaveAnswerAndProceed(
                    onSaveAnswer = onSaveAnswer,
                    onContinue = onContinueClick
                )
            }

            twoButtonDialog(
                Modifier,
                dialogTitle,
                dialogBody,
                false,
                positiveButtonEnabled = visibility,
                negativeClick = {},
                positiveClick = saveAnswerAndProceed
            )
        },
        backgroundColor = Color.Transparent
    ) { innerPaddings ->
        Container(innerPaddings = innerPaddings) {
            BoundedText(text = exerciseTitle)
            SpacerLarge()
            // On each play the event is logged with the exercise id and type before the view model
            // is notified.
            VideoPlayer(
                videoURL = videoUrl,
                subtitles = videoSubtitles,
                onVideoPlayed = {
                    AppContainer.logEvent(
                        "play_video",
                        exercise.id,
                        exercise.exerciseType
                    )
                    viewModel.showVideo()
                }
            )
            SpacerLarge()
            BoundedText(text = exerciseInstructions)
            SpacerLarge()
            PulsingText(text = exerciseContent)
        }
    }
}
