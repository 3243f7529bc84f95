/*
 * Draws a bold body2 label with horizontal padding that halves when compact, cutting overflow
 * beyond maxLines with an ellipsis.
 */
package app.compose.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalColors

@Composable
fun TextLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    compact: Boolean = true,
    textAlign: TextAlign? = null,
) {
    // When compact is true, which is the default, default_padding_half is used, otherwise the full
    // default_padding; the value is applied to the left and right.
    val padding = dimensionResource(if (compact) R.dimen.default_padding_half else R.dimen.default_padding)
    // With the default maxLines of Int.MAX_VALUE no line limit applies, so callers pass a smaller
    // value to get truncation.
    Text(
        text,
        modifier = modifier.padding(horizontal = padding),
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
    )
}
