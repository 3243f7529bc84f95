/*
 * Shows one colored error message for three failing upload states and nothing for any other state.
 * Each branch prefers the Localizer's text for the resource id and falls back to the bundled
 * Android string resource when that lookup returns null.
 */
package app.exercise.ui

import androidx.compose.runtime.Composable
import app.recording.UploadState
import app.sync.ui.ColoredIconText
import app.cache.Localizer
import br.com.quavofen.newwizme.R
import androidx.compose.ui.res.stringResource

@Composable
fun RecordingStatusMessage(state: UploadState) {
    when {
        state is UploadState.ErrorNotSupportAudioState -> {
            ColoredIconText(text = Localizer.getString(R.string.MKO30_19_application_not_supported)
                ?: stringResource(R.string.MKO30_19_application_not_supported))
        }
        state is UploadState.ErrorUpdateState -> {
            ColoredIconText(text = Localizer.getString(R.string.MKO30_19_application_access_denied)
                ?: stringResource(R.string.MKO30_19_application_access_denied))
        }
        // Matched by equality rather than by type, so only that exact object shows the backend
        // error text.
        state == UploadState.UploadStateReset -> {
            ColoredIconText(text = Localizer.getString(R.string.MKO30_19_application_backend_error)
                ?: stringResource(R.string.MKO30_19_application_backend_error))
        }

        else -> Unit
    }
}
