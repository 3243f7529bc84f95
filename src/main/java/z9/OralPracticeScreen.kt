/*
 * Shows an oral practice exercise: instruction text, a player for the exercise's audio, and
 * recording controls tied to the recorder view model. The view model's screen state drives both
 * the status message and the save step. Once it reports a successful upload, the answer is saved
 * with the first choice's id and the uploaded URL. The controls report recording changes into
 * local state that becomes the player's paused flag. Skip and both continue paths call the
 * caller's callbacks directly.
 */
package z9

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.audioplayer.AudioPlayerComponent
import app.exercise.ui.RecordingControls
import app.exercise.ui.RecordingStatusMessage
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import app.recording.UploadState as AudioRecorderState
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun OralPracticeScreen(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    audioRecorderManager: AudioRecorder,
    audioRecorderViewModel: AudioRecorderViewModel,
    onContinueClick: () -> Unit,
    onSaveAnswer: (answer: SlideAnswer) -> Unit,
    onSkipClick: () -> Unit
) {
    // A null skipable counts as skipable. The value is used only as showRetry for the controls.
    val isSkipable = exercise.skipable ?: true
    // Without an asset the audio URL is the empty string. Without choices the phrase is null.
    val audio = Audio(
        audio = exercise.asset?.url.orEmpty(),
        phrase = exercise.choices.firstOrNull()?.name
    )

    // Taken from the same first choice as the phrase, and null when there are no choices.
    val audioId = exercise.choices.firstOrNull()?.id

    // Set by the recording controls through onRecordingChanged and passed to the player as paused.
    var isPlayerRunning by remember { mutableStateOf(false) }

    // Each emission from the flow recomposes the screen, which re-checks the success branch below.
    val screenState by audioRecorderViewModel.screenStateFlow.collectAsState()

    Column(
        modifier = modifier
    ) {

        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(R.dimen.padding_medium)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Localizer string is used when present; when it is null, the bundled string
            // resource is the fallback.
            BoundedText(
                text = Localizer.getString(R.string.once_you_re_satisfied_click)
                    ?: stringResource(R.string.once_you_re_satisfied_click)
            )
        }
        SpacerLarge()
        AudioPlayerComponent(
            audioData = audio,
            paused = isPlayerRunning,
            screenName = exercise.id,
            exerciseType = exercise.exerciseType
        )
        RecordingControls(
            audioRecorderViewModel = audioRecorderViewModel,
            audioRecorderManager = audioRecorderManager,
            isEnabled = true,
            exerciseCode = exercise.id,
            onPlayed = {},
            exerciseType = exercise.exerciseType,
            onRecordingChanged = { isPlayerRunning = it },
            showRetry = isSkipable,
            onSkip = onSkipClick,
            onContinueUpload = { onContinueClick() },
            onContinueNoAttemptsLeft = onContinueClick,
            onContinueChecker = {}
        )

        // Handle successful save
        if(screenState is AudioRecorderState.SuccessUploadState) {
            // Keyed on Unit, this runs once each time the success branch enters composition. If
            // the state leaves and later returns to success, the answer is saved again.
            LaunchedEffect(Unit) {
                onSaveAnswer(
                    SlideAnswer.createSlideAnswerComplete(
                        slideId = audioId,
                        exerciseId = (screenState as AudioRecorderState.SuccessUploadState).url
                    ),
                )
            }
        }
    }

    // Emitted outside the Column, so it is laid out by the caller's container rather than stacked
    // under the controls.
    RecordingStatusMessage(
        state = screenState,
    )
}
