/*
 * Draws one Material Text in the bodySmall style with horizontal padding, a bold or normal weight
 * and an optional line cap. The flags only choose between two padding resources and two weights,
 * and the default color is read from LocalColors at the call site.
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
fun BoundedText(
    modifier: Modifier = Modifier,
    text: String,
    large: Boolean = true,
    bold: Boolean = true,
    textAlign: TextAlign? = null,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE
) {
    // Only horizontal padding is added, so vertical spacing is left to the caller's modifier.
    val padding =
        if (large) dimensionResource(id = R.dimen.padding_large) else dimensionResource(id = R.dimen.padding_medium)
    Text(
        text = text,
        modifier = modifier.padding(horizontal = padding),
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = textAlign,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodySmall
    )
}
