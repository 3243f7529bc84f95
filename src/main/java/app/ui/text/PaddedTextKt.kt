/*
 * Shows text in the bodyLarge style with horizontal padding from one of two dimension resources,
 * bold by default. It has no line limit, so long text wraps onto as many lines as it needs.
 */
package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme.LocalColors

@Composable
fun PaddedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    bold: Boolean = true,
    large: Boolean = true,
    textAlign: TextAlign? = null,
) {
    // When large is true, padding_large is used on both sides; when false, padding_medium is used.
    // Vertical padding is never added.
    val padding = if (large) dimensionResource(id = R.dimen.padding_large) else dimensionResource(id = R.dimen.padding_medium)
    Text(
        text = text,
        modifier = modifier.padding(horizontal = padding),
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyLarge
    )
}
