/*
 * Shows a centered, full-width placeholder for when no school matches the searched state and city.
 * It stacks a themed image, a short heading and a centered explanatory message, separated by small
 * spacers.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.text.PaddedText
import app.compose.text.PulsingText
import app.ui.spacer.SpacerSmall
import app.ui.theme.AppTheme
import app.theme.sadImage

@Composable
fun EmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(2131165452)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no content description, accessibility services treat the image as decorative, so
        // the text below carries the message.
        Image(
            painter = painterResource(AppTheme.assets.sadImage),
            contentDescription = null,
        )
        SpacerSmall()
        PaddedText(text = "Oops!")
        SpacerSmall()
        // The message has an explicit line break, and center alignment keeps both lines centered
        // under the image.
        PulsingText(
            text = "There is no school in the state and city you are searching for.\nTry with another state near you!",
            color = AppTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
