package app.exercise4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.text.PulsingText

/**
 * An answer slot of a paragraph showing the user's response: it pulses while clicked (its dialog is
 * open) and is drawn faded when input is disabled.
 */
@Composable
fun ButtonState(
    modifier: Modifier,
    userResponse: String,
    enabled: Boolean,
    clicked: Boolean
) {
    PulsingText(modifier.alpha(if (enabled) 1f else 0.5f), userResponse, pulsing = clicked)
}
