/*
 * Lays out a full-width row with pulsing plain text, a large spacer, and then underlined link text
 * in the theme's primary colour. Only the link text is clickable, and it calls onLinkClick.
 */
package app.ui.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextDecoration
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import androidx.compose.material.MaterialTheme

@Composable
fun LinkText(
    text: String,
    linkText: String,
    onLinkClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_micro))
    ) {
        PulsingText(text = text)
        SpacerExtraLarge()
        // Colour and underline are merged into body1 through copy, so the theme's other typography
        // settings stay unchanged.
        Text(
            text = linkText,
            modifier = Modifier.clickable { onLinkClick() },
            style = MaterialTheme.typography.body1.copy(
                color = LocalColors.current.primary,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
