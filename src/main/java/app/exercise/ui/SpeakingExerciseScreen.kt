/*
 * Lays out the speaking exercise screen as a white scaffold, with the state-dependent actions in
 * its bottom bar and the scrollable exercise content in its body. All state arrives as parameters
 * and each user action leaves through a callback. The composable keeps no state of its own beyond
 * a remembered scroll position and a remembered check callback. The bottom bar receives attempts,
 * upload state, hint and dialog state. The body receives the title, correctness and recording
 * timeout.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.recording.ResultState
import app.recording.UploadState
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring

/**
 * timeoutMillis defaults to 60000, which is one minute, and is only forwarded to SpeakingContent;
 * isCorrect is nullable and defaults to false.
 */
@Composable
fun SpeakingScreen(
    modifier: Modifier = Modifier,
    title: String = "",
    isRecording: Boolean,
    exercise: Exercise? = null,
    isCorrect: Boolean? = false,
    timeoutMillis: Long = 60000,
    attempts: Int,
    onContinueNoAttemptsLeft: () -> Unit,
    audioRecorderState: UploadState,
    isLoading: Boolean,
    isAnswerChecked: Boolean = false,
    showHint: Boolean = false,
    stateDialog: ResultState,
    onDismissTooltip: () -> Unit,
    onClickTooltip: () -> Unit,
    onClickToTalk: () -> Unit,
    onStopRecording: () -> Unit,
    onSkip: () -> Unit,
    onContinueUpload: (String) -> Unit,
    onContinueCheck: (Scoring, String) -> Unit,
    onResetRecord: () -> Unit,
    onUploadFile: () -> Unit,
    onRetryUpload: () -> Unit,
    onListenAnswer: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // Resolved once per composition and applied as padding around the bottom bar actions.
    val actionsPadding = dimensionResource(2131165795)
    // While isLoading is true the content stacks from the top of the scrollable column; otherwise
    // it is centered vertically.
    val verticalArrangement = if (isLoading) Arrangement.Top else Arrangement.Center

    Scaffold(
        bottomBar = {
            val onContinueCheckAction = remember(onContinueCheck) {
                { scoring: Scoring, answer: String -> onContinueCheck(scoring, answer) }
            }
            renderExerciseState(
                Modifier.fillMaxWidth()
                    .height(dimensionResource(2131165284))
                    .padding(actionsPadding),
                attempts,
                exercise,
                onContinueNoAttemptsLeft,
                audioRecorderState,
                isAnswerChecked,
                stateDialog,
                onDismissTooltip,
                onClickTooltip,
                isRecording,
                showHint,
                onSkip,
                onContinueCheckAction,
                onResetRecord,
                onUploadFile,
                { _: String -> onUploadFile() }, // the finished take's check sends it (onContinueUpload is for an uploaded url)
                onRetryUpload,
                onTryAgainClick
            )
        },
        backgroundColor = Color.White
    ) { innerPadding ->
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the talk, stop and listen callbacks reach the content area, while skip, upload,
            // retry, reset and tooltip actions are routed to the bottom bar instead.
            SpeakingContent(
                Modifier.fillMaxWidth(),
                title,
                exercise,
                isCorrect,
                audioRecorderState,
                timeoutMillis,
                onClickToTalk = onClickToTalk,
                onStopRecording = onStopRecording,
                onListenAnswer = onListenAnswer
            )
        }
    }
}
