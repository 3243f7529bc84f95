/*
 * Wraps Material 3 Text with the app's defaults: bodyMedium style, the surface colour from
 * LocalColors, and no alignment override unless one is given.
 */
package app.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalColors

/**
 * Plain body text. The default maxLines of Int.MAX_VALUE means no line limit.
 */
@Composable
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    bold: Boolean = false,
) {
    // bold only chooses between two weights, Bold or Normal.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = textAlign,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodyMedium
    )
}
