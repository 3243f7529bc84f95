/*
 * Shows a dubbing exercise: a title, an autoplaying video, and then either disabled recording
 * placeholders or live recording controls. The switch between those two states depends on the
 * videoPlayed flag in DubbingViewModel state, which the video's played callback sets to true.
 * AudioRecorderViewModel's upload state is collected for two uses: to build and save a SlideAnswer
 * when the upload succeeds, and to show a status message under the layout. Continue and skip
 * actions go to the callbacks the caller passes in.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.exercise.ui.RecordingControls
import app.exercise.ui.showExerciseState
import app.exercise.ui.RecordingStatusMessage
import app.ui.components.exerciseDialog
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import app.layout.VideoPlayer
import app.cache.Localizer
import app.analytics.logEvent
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import app.recording.UploadState as AudioRecorderState
import br.com.quavofen.newwizme.app.ui.exercise.dubbing.DubbingViewModel
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer
import kotlinx.coroutines.flow.update

@Composable
fun DubbingScreen(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    model: DubbingViewModel = viewModel(),
    audioRecorderManager: AudioRecorder,
    audioRecorderViewModel: AudioRecorderViewModel,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit
) {

    // Missing exercise fields fall back to defaults: an empty title, an empty video URL, and
    // skipping allowed when skipable is null.
    val header = exercise.title ?: ""
    val url = exercise.asset?.url ?: ""
    val skipable = exercise.skipable ?: true
    // Only the first choice's id goes into the saved answer, and it is null when the exercise has
    // no choices.
    val id = exercise.choices.firstOrNull()?.id

    val state: State<DubbinState> = model.stateFlow.collectAsState()
    val uploadState: State<AudioRecorderState> = audioRecorderViewModel.screenStateFlow.collectAsState()

    // Remembered so it survives recompositions; it starts at 20 and is replaced on the first
    // progress callback.
    val repeatTime = remember { mutableStateOf(20L) }
    Column(
        modifier
            .background(color = Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoundedText(text = header)
        SpacerLarge()
        VideoPlayer(
            videoURL = url,
            autoPlay = true,
            onVideoPlayed = {
                AppContainer.logEvent(
                    event = "play_video",
                    id = exercise.id,
                    type = exercise.exerciseType
                )
                model.state.update { it.copy(videoPlayed = true) }
            },
            onProgress = { multiple ->
                repeatTime.value = multiple * 3
            }
        )
        SpacerLarge()

        // Recording controls appear only after the onVideoPlayed callback has set videoPlayed to
        // true in the model state; until then a disabled placeholder is drawn instead.
        if (state.value.videoPlayed) {
            RecordingControls(
                modifier = Modifier.fillMaxWidth(),
                audioRecorderViewModel = audioRecorderViewModel,
                audioRecorderManager = audioRecorderManager,
                maxDurationMillis = repeatTime.value,
                isEnabled = true,
                exerciseCode = exercise.id,
                onPlayed = {},
                exerciseType = exercise.exerciseType,
                onRecordingChanged = {
                    if (it) {
                        model.onRestartVideo()
                    }
                },
                showRetry = skipable,
                onSkip = onSkipClick,
                onDismiss = model::onRestartVideo,
                onContinueChecker = {},
                onContinueNoAttemptsLeft = onContinueClick,
                onContinueUpload = {
                    onContinueClick.invoke()
                }
            )
        } else {
            // Shows the recorder in the idle upload state with every action a no-op, so the user
            // sees the control before it can be used.
            showExerciseState(
                modifier = Modifier.fillMaxSize(),
                uploadState = AudioRecorderState.UploadStateIdle,
                repeatTime = repeatTime.value,
                isEnabled = false,
                onRecordClick = {},
                onStopClick = {},
                onPlayClick = {}
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.activity_horizontal_margin)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                exerciseDialog(
                    negativeText = Localizer.getString2(R.string.dubbing_label_help)
                        ?: stringResource(id = R.string.dubbing_label_help),
                    positiveText = Localizer.getString2(R.string.next_message)
                        ?: stringResource(id = R.string.next_message),
                    showNegativeButton = skipable,
                    negativeClick = onSkipClick,
                    positiveClick = {}
                )
            }
        }

        if (uploadState.value is AudioRecorderState.SuccessUploadState) {
            // With Unit as the key, the effect runs once each time the success branch enters
            // composition, so ordinary recompositions do not save the answer again.
            LaunchedEffect(Unit) {
                val successState = uploadState.value as AudioRecorderState.SuccessUploadState
                // The answer pairs the first choice id with the uploaded file's URL, which is
                // passed as exerciseId.
                val answer = SlideAnswer.createSlideAnswerComplete(id, exerciseId = successState.url)
                onSaveAnswer.invoke(answer)
            }
        }
    }

    // Placed outside the Column, so it is drawn after the whole layout and gets every upload
    // state, not only success.
    RecordingStatusMessage(state = uploadState.value)
}
