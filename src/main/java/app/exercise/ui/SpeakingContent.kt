package app.exercise.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.feedback.ListenAnswerButton
import app.recording.UploadState
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise
import kotlinx.coroutines.delay

/**
 * Body of the speaking screen: the title, then one button that starts recording ("click to talk")
 * or, while recording (UploadStateUploading), stops it ("click to finish"). A take that runs for
 * timeoutMillis is stopped as if the button had been pressed. Once a take is finished, or an
 * answer has been judged correct, the learner can listen to it.
 */
@Composable
fun SpeakingContent(
    modifier: Modifier = Modifier,
    title: String,
    exercise: Exercise?,
    isCorrect: Boolean?,
    audioRecorderState: UploadState,
    timeoutMillis: Long,
    onClickToTalk: () -> Unit,
    onStopRecording: () -> Unit,
    onListenAnswer: () -> Unit,
) {
    val isRecording = audioRecorderState == UploadState.UploadStateUploading
    if (isRecording) {
        LaunchedEffect(audioRecorderState) {
            delay(timeoutMillis)
            onStopRecording()
        }
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        BoundedText(text = title, textAlign = TextAlign.Center)
        SpacerLarge()
        val labelId = if (isRecording) {
            R.string.learning_exercises_speaker_button_click_finish
        } else {
            R.string.learning_exercises_speaker_button_click_to_talk
        }
        ExerciseButton(
            exercise = exercise,
            onClick = if (isRecording) onStopRecording else onClickToTalk
        ) {
            Text(
                text = Localizer.getString(labelId) ?: stringResource(labelId),
                style = MaterialTheme.typography.button
            )
        }
        if (audioRecorderState is UploadState.UploadStateFinished || isCorrect == true) {
            SpacerLarge()
            ListenAnswerButton(exercise = exercise, onListenAnswerClick = onListenAnswer)
        }
    }
}
