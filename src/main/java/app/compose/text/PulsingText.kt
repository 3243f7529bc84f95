/*
 * Shows text that, when pulsing is on, shrinks its font over successive layouts until it fits its
 * width, and stays invisible until then. Each layout that overflows the width writes a smaller
 * style into remembered state, and that write triggers a new layout. The first layout that fits
 * sets isVisible, as does any layout when pulsing is off, and drawWithContent then starts drawing.
 */
package app.compose.text

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.theme.LocalColors

@Composable
fun PulsingText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    large: Boolean = true,
    pulsing: Boolean = false,
) {

    val defaultStyle = MaterialTheme.typography.body1

    // Seeded once from the theme style at first composition. Each overflowing layout multiplies
    // its fontSize by 0.9, so 20sp becomes 18sp, then 16.2sp.
    val resultStyle = remember { mutableStateOf(defaultStyle) }

    var isVisible by remember { mutableStateOf(false) }

    val gapSize = dimensionResource(if (large) 2131165795 else 2131165991)

    Text(
        text,
        modifier.padding(horizontal = gapSize).drawWithContent {
            // Content stays hidden until a layout pass no longer shrinks the font
            if (isVisible) {
                drawContent()
            }

        },
        color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        style = if (pulsing) resultStyle.value else defaultStyle,
        maxLines = maxLines,
        onTextLayout = {
            if (it.didOverflowWidth && pulsing) {
                // Lay out again with a font 10% smaller
                resultStyle.value = resultStyle.value.copy(fontSize = resultStyle.value.fontSize * 0.9)
            } else {
                isVisible = true
            }
        })

}
