/*
 * Draws a pair of round A- and A+ buttons above a text block and lets them switch that text
 * between two typography styles. Stepper keeps one remembered Boolean that both buttons read to
 * decide whether they are enabled and write when clicked. As a result, exactly one of the two is
 * clickable at any time. TextButton is the shared circular button, and its height, background and
 * text color all follow its enabled flag.
 */
package app.ui.choice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium

/**
 * Enabled and disabled states differ in height, background color and text color. Button ignores
 * clicks while disabled, so onClick only runs when enabled is true.
 */
@Composable
fun TextButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Height
    val verticalPadding = dimensionResource(id = R.dimen.small)
    // Becomes the button's height only when it is disabled, while verticalPadding is the height
    // when enabled.
    val horizontalPadding = dimensionResource(id = R.dimen.focus_padding)
    // Shadow elevation
    val size = dimensionResource(id = R.dimen.button_elevation)
    // Button.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = LocalColors.current.surfaceBright,
        disabledBackgroundColor = LocalColors.current.primary
    )
    // The shadow is drawn around the CircleShape outline, and clip keeps the background and ripple
    // inside it. Zero contentPadding lets the text use the whole height.
    Button(
        colors = colors,
        modifier = Modifier
            .height(if (enabled) verticalPadding else horizontalPadding)
            .shadow(size, CircleShape)
            .clip(CircleShape),
        contentPadding = PaddingValues(0.dp),
        enabled = enabled,
        onClick = onClick,
    ) {
        // The text is bold body1 in both states, and only its color switches between surface and
        // surfaceDim.
        Text(
            text = text,
            color = if (enabled) LocalColors.current.surface else
                LocalColors.current.surfaceDim,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * The state lives in remember, so it returns to false whenever Stepper leaves the composition and
 * comes back.
 */
@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    text: String,
) {
    // true selects the larger text style.
    val hasDecrement = remember { mutableStateOf(false) }
    val horizontalSize = dimensionResource(id = R.dimen.screen_horizontal_padding)
    val verticalSize = dimensionResource(id = R.dimen.required_help_padding)
    Column(
        modifier = modifier.padding(
            start = horizontalSize,
            top = verticalSize,
            end = horizontalSize
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Starts disabled because the state starts false. Pressing A+ sets it to true, which
            // enables this button, disables A+ and switches the text to h5.
            TextButton(
                text = "A-",
                enabled = hasDecrement.value,
                onClick = { hasDecrement.value = false }
            )
            SpacerMedium()
            TextButton(
                text = "A+",
                enabled = !hasDecrement.value,
                onClick = { hasDecrement.value = true }
            )
        }
        SpacerLarge()
        // Recomposes on each write to the state, choosing h5 when it is true and body1 when it is
        // false.
        Text(
            text = text,
            color = LocalColors.current.surface,
            style = if (hasDecrement.value) MaterialTheme.typography.h5 else
                MaterialTheme.typography.body1
        )
    }
}
