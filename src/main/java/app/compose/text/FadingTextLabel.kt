package app.compose.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalColors

@Composable
fun FadingTextLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    textAlign: TextAlign? = null,
    compact: Boolean = true,
    fade: Boolean = false,
) {
    // remember computes its value once, so the first body1 style is kept even if the theme changes
    // later.
    val initialStyle = MaterialTheme.typography.body1
    var style by remember {
        mutableStateOf(initialStyle)
    }
    // Starts false, so nothing is drawn until a layout reports no overflow or fade is off.
    var isVisible by remember {
        mutableStateOf(false)
    }
    val padding = dimensionResource(if (compact) R.dimen.default_padding_half else R.dimen.default_padding)
    // Content is only drawn once a layout pass has marked the label visible.
    val textModifier = modifier
        .padding(horizontal = padding)
        .drawWithContent {
            // Reading isVisible inside the draw block triggers a redraw when it turns true.
            if (isVisible) {
                drawContent()
            }
        }
    // minLines reserves height for at least that many lines, even for short text.
    Text(
        text,
        modifier = textModifier,
        color = color,
        maxLines = maxLines,
        minLines = minLines,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        style = style.copy(fontWeight = FontWeight.Bold),
        onTextLayout = {
            // On overflow with fading enabled, the stored style's font size is reduced by 10 %.
            if (it.hasVisualOverflow && fade) {
                // Example: 16.sp becomes 14.4.sp; repeated calls compound, 14.4 then 12.96.
                style = style.copy(fontSize = style.fontSize * 0.9)
            } else {
                // Any layout without overflow, or any layout when fade is false, reveals the text.
                isVisible = true
            }
        }
    )
}
