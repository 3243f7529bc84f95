/*
 * Lays out text: TextBlock centres StyledText in a padded box, and Gap fills a slot with one blank
 * space shown through PulsingText with pulsing off.
 */
package app.compose.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.text.StyledText

@Composable
fun TextBlock(modifier: Modifier = Modifier, text: String) {
    // Padding is chained after the caller's modifier, so it sits inside any size or background the
    // caller sets.
    Box(modifier.padding(dimensionResource(2131166013)), Alignment.Center) {
        StyledText(text = text)
    }
}

@Composable
fun Gap(modifier: Modifier = Modifier) {
    PulsingText(modifier, " ", pulsing = false)
}
