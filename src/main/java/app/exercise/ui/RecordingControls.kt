/*
 * Turns the recorder view model's state flows and an AudioRecorder into the values and callbacks
 * that SpeakingScreen consumes. Three flows are collected as Compose state. A lifecycle observer
 * re-checks the record-audio permission on resume, then either starts recording or resets the
 * screen to idle. The start, stop and replay handlers share one timestamp, so a click within 500
 * ms of the last accepted one is ignored. Nearly every handler stops the recorder first, then
 * changes view model state, starts an upload or forwards to a parent callback.
 */
package app.exercise.ui

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import app.exercise.logRecordingEvent
import app.recording.ActionState
import app.recording.ResultState
import app.recording.UploadState
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.ExerciseType
import br.com.quavofen.newwizme.domain.Scoring
import java.io.File

/**
 * Wires the recorder, the view model state flows and analytics into the callbacks handed to
 * SpeakingScreen. It draws nothing itself and returns what SpeakingScreen returns.
 */
@Composable
fun RecordingControls(
    modifier: Modifier = Modifier,
    audioRecorderViewModel: AudioRecorderViewModel,
    audioRecorderManager: AudioRecorder,
    maxDurationMillis: Long = 60000,
    isEnabled: Boolean = true,
    exercise: Exercise? = null,
    hasAttemptsLeft: Boolean? = false,
    existingUrl: String = "",
    uploadUrl: String = "",
    showHint: Boolean = false,
    showNext: Boolean = false,
    exerciseCode: String? = null,
    onContinueNoAttemptsLeft: () -> Unit,
    exerciseType: ExerciseType? = null,
    onPlayed: () -> Unit = NoOpAction,
    onRecordingChanged: (Boolean) -> Unit = NoOpBooleanAction,
    showRetry: Boolean,
    onSkip: () -> Unit,
    attemptCount: Int = 0,
    onContinueUpload: (url: String) -> Unit,
    onContinueChecker: (Scoring) -> Unit,
    onDismiss: () -> Unit = NoOpVoidAction
) {
    // collectAsState recomposes this function whenever any of the three flows emits, which gives
    // the handlers below fresh values.
    val audioRecordingState by audioRecorderViewModel.screenStateFlow.collectAsState()
    val scoreState by audioRecorderViewModel.scoreStateFlow.collectAsState()
    val recordingState by audioRecorderViewModel.recordingStateFlow.collectAsState()
    val permissionMissing = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val event by lifecycleOwner.lifecycle.observeAsState()
    // This holds the last accepted click time for start, stop and replay. Its starting value of 0
    // lets the first click through, because elapsedRealtime counts from boot.
    val lastClickedAtMillis = remember { mutableStateOf(0L) }

    // Re-check the microphone permission every time the screen resumes.
    if (event == Lifecycle.Event.ON_RESUME) {
        val context = LocalContext.current
        permissionMissing.value = (ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED)
        // Only the Started and Idle states react here. Without the permission, the screen drops to
        // Idle. With it, the view model starts recording. Any other upload state is left as it is.
        if (audioRecordingState is UploadState.UploadStateStarted || audioRecordingState is UploadState.UploadStateIdle) {
            if (permissionMissing.value) {
                audioRecorderViewModel.screenState.value = UploadState.UploadStateIdle
            } else {
                audioRecorderViewModel.startRecording()
            }
        }
    }


    // Confirming the success dialog sets the result to Success. Dismissing the dialog returns it
    // to Idle.
    val onSuccessDialogConfirm = {
        audioRecorderViewModel.recordingState.value = ResultState.ResultStateSuccess
    }
    
    val onDialogDismiss = {
        audioRecorderViewModel.recordingState.value = ResultState.ResultStateIdle
    }

    // Debounce example: if the last accepted click was at 9,700 ms, a click at 10,000 is ignored
    // (300 < 500) and a click at 10,200 is accepted.
    val onStartRecordingClick = {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickedAtMillis.value >= 500) {
            logRecordingEvent("recording", exerciseCode, exerciseType)
            lastClickedAtMillis.value = SystemClock.elapsedRealtime()
            audioRecorderManager.startRecording("wizard_record")
            // The screen state is switched right after the recorder starts, and the parent is then
            // told that recording is on.
            audioRecorderViewModel.screenState.value = UploadState.UploadStateUploading
            onRecordingChanged(true)
        }
    }

    val onStopRecordingClick = {
        // prevent multiple clicks
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickedAtMillis.value >= 500) {
            logRecordingEvent("stop_recording", exerciseCode, exerciseType)
            lastClickedAtMillis.value = SystemClock.elapsedRealtime()
            // The recorder is stopped before it is released, then set to null so that later
            // null-safe calls skip it. The Finished state carries the path of the recorded file.
            audioRecorderManager.recorder?.stop()
            audioRecorderManager.recorder?.release()
            audioRecorderManager.recorder = null
            audioRecorderViewModel.screenState.value = UploadState.UploadStateFinished(audioRecorderManager.buildFilePath())
            onRecordingChanged(false)
        }
    }

    // The recorder is stopped before the parent skips, so nothing keeps recording afterwards.
    val onButtonSkipClick = {
        audioRecorderManager.stopRecording()
        onSkip()
    }
    // This forwards the URL only when no existing URL was given. Otherwise it just stops the
    // recorder.
    val onUploadSaved = { url: String ->

        audioRecorderManager.stopRecording()
        if (existingUrl.isEmpty()) {
            onContinueUpload(url)
        }
    }

    // Only the score reaches the parent, after the recorder has stopped.
    val onCheckerScoreSaved = { score: Scoring, url: String ->

        audioRecorderManager.stopRecording()
        onContinueChecker(score)
    }

    // This stops the current recorder, then asks the view model to begin a new recording.
    val onRepeat = {

        logRecordingEvent("repeat_recording", exerciseCode, exerciseType)
        audioRecorderManager.stopRecording()
        audioRecorderViewModel.startRecording()
    }

    // The upload starts only when the score state is not ActionBusy. While it is busy, the
    // no-attempts callback runs instead. onRetry below does the same thing under a different
    // analytics event.
    val onConfirmAttempt = {

        logRecordingEvent("confirm_answer", exerciseCode, exerciseType)
        audioRecorderManager.stopRecording()
        if (scoreState != ActionState.ActionBusy)
            audioRecorderViewModel.uploadFile(
                audioRecorderManager.buildFilePath().toUri(),
                existingUrl,
                uploadUrl
            )
        else
            onContinueNoAttemptsLeft()
    }

    val onRetry = {

        logRecordingEvent("try_again", exerciseCode, exerciseType)
        audioRecorderManager.stopRecording()
        if (scoreState != ActionState.ActionBusy)
            audioRecorderViewModel.uploadFile(
                audioRecorderManager.buildFilePath().toUri(),
                existingUrl,
                uploadUrl
            )
        else
            onContinueNoAttemptsLeft()
    }

    // Replay is debounced with the same timestamp as start and stop. Each replay creates a new
    // MediaPlayer and prepares it synchronously, but only if the file exists. onPlayed runs
    // whether or not the file was found.
    val onButtonReplayClick = {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickedAtMillis.value >= 500) {
            logRecordingEvent("play_recording", exerciseCode, exerciseType)
            lastClickedAtMillis.value = SystemClock.elapsedRealtime()
            audioRecorderManager.stopRecording()
            // playback the last recording
            val filePath = audioRecorderManager.buildFilePath("wizard_record")
            if (File(filePath).exists()) {
                audioRecorderManager.player = MediaPlayer()
                audioRecorderManager.player?.setDataSource(filePath)
                audioRecorderManager.player?.prepare()
                audioRecorderManager.player?.start()
            }

            // after playback started, bubble up the played event
            onPlayed()
        }
    }

    // The arguments are positional, so their order must match SpeakingScreen's parameter list. The
    // last lambda wraps onDismiss.
    return SpeakingScreen(
        modifier,
        existingUrl,
        showRetry,
        exercise,
        hasAttemptsLeft,
        maxDurationMillis,
        attemptCount,
        onContinueNoAttemptsLeft,

        audioRecordingState,
        isEnabled,
        showHint,
        showNext,
        recordingState,

        onSuccessDialogConfirm,
        onDialogDismiss,
        onStartRecordingClick,
        onStopRecordingClick,
        onButtonSkipClick,
        onUploadSaved,

        onCheckerScoreSaved,
        onRepeat,
        onConfirmAttempt,
        onRetry,
        onButtonReplayClick,
        { onDismiss() }
    )
}
