/*
 * Draws text with a dashed line under each laid-out line. The Text passes its layout through
 * onTextLayout into a remembered state, and the drawBehind lambda reads that state to get each
 * line's left edge, right edge and baseline. The first draw can happen before any layout result
 * exists, so it draws nothing; the later state write makes the draw run again with real positions.
 * Horizontal padding is one of two dimension resources, picked by large.
 */
package app.compose.text

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.theme.LocalColors

@Composable
fun DashedBaselineText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    maxLines: Int = Int.MAX_VALUE,
    large: Boolean = true,
) {

    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val gapSize = dimensionResource(if (large) 2131165795 else 2131165991)

    Text(
        text,
        modifier.padding(horizontal = gapSize).drawBehind {

            val result = layoutResult.value ?: return@drawBehind

            val textBounds = result.multiParagraph
            val lines = textBounds.lineCount
            val lineSpacing = 28.0F

            // Each line gets its own dashed stroke, 5 wide with 5 on and 5 off; with softWrap off,
            // lines come only from newlines in text, capped by maxLines.
            for (activeLine in 0 until lines) {
                drawPath(
                    path = Path().apply {
                        // The y offset is -24 + 28 = 4, so a baseline at 40 puts the dash at 44.
                        moveTo(result.getLineLeft(activeLine), result.getLineBaseline(activeLine) - 24.0F + lineSpacing)
                        lineTo(result.getLineRight(activeLine), result.getLineBaseline(activeLine) - 24.0F + lineSpacing)
                    },
                    color = color,
                    style = Stroke(
                        width = 5.0F,
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(5.0F, 5.0F),
                            0.0F,
                        ),
                    ),
                )
            }
        },
        color,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        style = MaterialTheme.typography.body1,
        maxLines = maxLines,
        onTextLayout = { layoutResult.value = it },
    )
}
