package permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R

/**
 * Shown above the recordings while the microphone permission is denied, asking the user to enable
 * it.
 */
@Composable
fun RecordAudioPermissionNotice() {
    BoundedText(
        text = Localizer.getString2(R.string.mobile_onboarding_enable_microphone_description)
            ?: stringResource(R.string.mobile_onboarding_enable_microphone_description),
        large = false,
        color = LocalColors.current.error
    )
}
