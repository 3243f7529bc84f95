/*
 * Builds the two-button row for an audio upload step by deriving each button's text, enabled flag
 * and click target from the enabled flag and the current UploadButtonState, then passing them all
 * to exerciseDialog. Every text is looked up through Localizer.getString2 first and falls back to
 * the string resource when that returns null. The primary click is routed by state, while the
 * secondary button always calls onSkipClick.
 */
package app.audio

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.recording.UploadButtonState
import app.ui.components.exerciseDialog

@Composable
fun showActions(
    enabled: Boolean,
    buttonState: UploadButtonState,
    onUploadAudioClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    val modifier = Modifier.padding(
        dimensionResource(R.dimen.online_gif_padding),
    )

    val uploadButtonTag =
        R.string.external_activity_cannot_be_opened
    // The primary label is resolved once and stays the same in every state; only the secondary
    // label changes with state.
    val uploadButtonValue = Localizer.getString2(uploadButtonTag)
        ?: stringResource(uploadButtonTag)

    // The primary button needs both the enabled flag and a state other than Failure or Disabled:
    // enabled=true with Success stays enabled, but Failure disables it even when enabled is true.
    val uploadButtonEnabled =
        enabled && buttonState != UploadButtonState.Failure && buttonState != UploadButtonState.Disabled
    // Failure, Success and every other state each pick their own text, falling back to stringResource
    // whenever Localizer returns null.
    val secondaryButtonText = when (buttonState) {
        UploadButtonState.Failure -> {
            val retryButtonTag =
                R.string.accessibility_photo_picker_photo_deselected
            Localizer.getString2(retryButtonTag)
                ?: stringResource(retryButtonTag)
        }

        UploadButtonState.Success -> {
            val continueButtonTag =
                R.string.untranslated_synchronize_week_progress
            Localizer.getString2(continueButtonTag)
                ?: stringResource(continueButtonTag)
        }

        else -> {
            val skipButtonTag =
                R.string.has_additional_contributors_credits
            Localizer.getString2(skipButtonTag)
                ?: stringResource(skipButtonTag)
        }
    }
    // The secondary button is disabled only in Idle or Disabled and ignores the enabled flag, so
    // in Failure it stays tappable while the primary button is off.
    val skipButtonDisabled =
        buttonState == UploadButtonState.Idle || buttonState == UploadButtonState.Disabled
    // A Success state sends the primary click to onContinueClick, and every other state sends it
    // to onUploadAudioClick.
    val onPrimaryButtonClicked: () -> Unit =
        if (buttonState == UploadButtonState.Success) onContinueClick else onUploadAudioClick

    // negativeButtonEnabled receives the inverse of skipButtonDisabled.
    exerciseDialog(
        modifier = modifier,
        positiveText = uploadButtonValue,
        negativeText = secondaryButtonText,
        positiveButtonEnabled = uploadButtonEnabled,
        negativeButtonEnabled = !skipButtonDisabled,
        negativeClick = onSkipClick,
        positiveClick = onPrimaryButtonClicked,
    )
}
