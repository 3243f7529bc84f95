package app.exercise.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.recording.UploadState
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

/**
 * The record button on its own, for screens that show the recording controls before they can be
 * used: a started recording offers stop, a finished one play, anything else record.
 */
@Composable
fun showExerciseState(
    modifier: Modifier = Modifier,
    uploadState: UploadState,
    repeatTime: Long,
    isEnabled: Boolean,
    onRecordClick: () -> Unit,
    onStopClick: () -> Unit,
    onPlayClick: () -> Unit,
) {
    val onClick = when (uploadState) {
        is UploadState.UploadStateStarted -> onStopClick
        is UploadState.UploadStateFinished -> onPlayClick
        else -> onRecordClick
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        IconButton(onClick = onClick, enabled = isEnabled) {
            Icon(
                painter = painterResource(R.drawable.ic_mic),
                contentDescription = null,
                tint = if (isEnabled) LocalColors.current.primary else LocalColors.current.outline
            )
        }
    }
}
