/*
 * Renders the recording screen body. It shows an optional microphone permission notice, then an
 * animated listen-dialogue button that appears once state.audiosRecorded is true, then a card
 * listing every item in state.items. Permission status is read again whenever the lifecycle
 * observer reports ON_RESUME, so granting access in system settings and returning updates both the
 * notice and the flag passed to each row. Item taps are debounced through one remembered timestamp
 * shared by all rows, while delete taps go straight to the caller.
 */
package app.audio

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.domain.RecordingItem
import permission.RecordAudioPermissionNotice
import app.recording.RecordingUiState
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes

@Composable
fun RecordingList(
    state: RecordingUiState,
    onListenDialogueClick: () -> Unit,
    onItemClick: (RecordingItem) -> Unit,
    onDeleteItemClick: (RecordingItem) -> Unit,
) {

    // Starts as not denied, so until an ON_RESUME is observed the notice stays hidden and every
    // row receives false.
    val isRecordAudioPermissionDenied = remember { mutableStateOf(false) }

    val lifecycleState = LocalLifecycleOwner.current.lifecycle.observeAsState()

    // The check runs during composition, so any recomposition while the last observed event is
    // still ON_RESUME reads the permission again.
    if (lifecycleState.value == Lifecycle.Event.ON_RESUME) {
        val context = LocalContext.current
        isRecordAudioPermissionDenied.value = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED
    }

    // There is one timestamp for the whole list, so a tap on any row blocks taps on every row for
    // the interval. Starting at 0 lets the first tap through once the device has been up for at
    // least the interval.
    val lastClickTime = remember { mutableStateOf(0L) }
    val interval = 500L // 500 milliseconds

    Column {
        if (isRecordAudioPermissionDenied.value) {
            RecordAudioPermissionNotice()
        }

        AnimatedVisibility(state.audiosRecorded) {
            Button(
                onListenDialogueClick,
                Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131165795)),
                shape = Shapes.large,
                border = BorderStroke(dimensionResource(2131165283), LocalColors.current.primary),
                colors = ButtonDefaults.buttonColors(
                    LocalColors.current.surfaceBright,
                    LocalColors.current.primary
                ),
                content = UploadButtonComposables.buttonContent
            )
        }

        Surface(
            Modifier
                .padding(dimensionResource(2131165795))
                .shadow(dimensionResource(2131165294), Shapes.small, true, spotColor = LocalColors.current.surface),
            Shapes.small,
            color = LocalColors.current.surfaceBright
        ) {
            Column(
                Modifier
                    .padding(vertical = dimensionResource(2131166049))
            ) {
                state.items.forEach { item ->
                    RecordingItemComponent(
                        item,
                        isRecordAudioPermissionDenied.value,
                        {
                            // Ignore repeated taps within the interval
                            val currentTime = SystemClock.elapsedRealtime()
                            // For example, taps at 10000 ms and 10300 ms differ by 300, which is
                            // below 500, so the second tap is dropped. A tap at 10600 ms passes
                            // and becomes the new reference.
                            if (currentTime - lastClickTime.value >= interval) {
                                lastClickTime.value = SystemClock.elapsedRealtime()
                                onItemClick(item)
                            }
                        },
                        {
                            onDeleteItemClick(item)
                        }
                    )
                }
            }
        }
    }
}
