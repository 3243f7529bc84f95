/*
 * Draws a full-width delete control with its label centered over a clickable surface. A non-empty
 * label both enables the surface and switches it to the primary color.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.ui.components.ContentSurface
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R

@Composable
fun showDeleteButton(
    deleteLabel: String = "",
    onDeleteAction: () -> Unit
) {
    val paddingMedium = dimensionResource(R.dimen.padding_medium)
    // The label doubles as the enabled flag. With the default empty string, the surface is passed
    // enabled = false and uses the high surface-container color.
    val isEnabled = deleteLabel.isNotEmpty()
    val colors = LocalColors.current
    val backgroundColor = if (isEnabled) colors.primary else colors.surfaceContainerHigh

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.request_button_height))
                .padding(start = paddingMedium, top = paddingMedium, end = paddingMedium),
        contentAlignment = Alignment.CenterEnd
    ) {
        ContentSurface(
            enabled = isEnabled,
            containerColor = backgroundColor,
            onClick = { onDeleteAction() }
        )

        // Box stacks its children in order, so this full-width box lies over the surface. It
        // centers the label despite the outer CenterEnd alignment.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            PulsingText(text = deleteLabel, pulsing = false)
        }
    }
}
