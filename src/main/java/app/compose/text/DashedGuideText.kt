/*
 * Draws text with two dashed guide lines under each laid-out line, one from each of two drawBehind
 * modifiers. onTextLayout stores the layout in remembered state. Both draw lambdas read that state
 * and return early until it is set, and the state write makes them draw again. Each lambda walks
 * every line of the layout and strokes a horizontal dashed path from the line's left edge to its
 * right edge at a fixed offset from its baseline. Horizontal padding is one of two dimension
 * resources, chosen by large.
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
fun DashedGuideText(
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
            val firstSize = 28.0F

            // Walks every laid-out line; with softWrap off, that count follows the newlines in
            // text, capped by maxLines.
            for (activeLine in 0 until lines) {
                drawPath(
                    path = Path().apply {
                        // Offset from the line baseline is -24 + 28 = 4, so this guide sits 4 below
                        // that value.
                        moveTo(result.getLineLeft(activeLine), result.getLineBaseline(activeLine) - 24.0F + firstSize)
                        lineTo(result.getLineRight(activeLine), result.getLineBaseline(activeLine) - 24.0F + firstSize)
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
        }
            .drawBehind {

                // Same early return as the first pass, since this lambda can also run before any
                // layout exists.
                val result = layoutResult.value ?: return@drawBehind

                val textBounds = result.multiParagraph
                val lines = textBounds.lineCount
                val firstSize = 28.0F
                val secondSize = 14.0F
                // Second guide line sits 14 below the first one
                val offset = secondSize + firstSize

                for (activeLine in 0 until lines) {
                    // Stroke matches the first pass: width 5, dashes of 5 on and 5 off, starting
                    // at phase 0.
                    drawPath(
                        path = Path().apply {
                            // The y offset is -24 + 42 = 18, so a baseline at 40 puts this dash at
                            // 58, while the first guide sits at 44.
                            moveTo(result.getLineLeft(activeLine), result.getLineBaseline(activeLine) - 24.0F + offset)
                            lineTo(result.getLineRight(activeLine), result.getLineBaseline(activeLine) - 24.0F + offset)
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
