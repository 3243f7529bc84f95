/*
 * Draws the rounded answer pills used in a fill-in-the-blank row. Both pills sit on the same
 * CircleShape Surface with the surfaceBright background, the same shadow elevation and the same
 * top, end and bottom padding, so they line up beside each other and beside plain text.
 * SelectValue is the graded pill, with a colored text and border. BlankSelectValue has no border
 * and shows either the value or a run of spaces of similar width.
 */
package app.exercise.multiplechoice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.BorderStroke
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import androidx.compose.ui.Alignment

/**
 * Text and border share one color: onSecondary when isCorrect is true, onBackground otherwise. The
 * background stays surfaceBright in both cases, so only the outline and the text signal the
 * result.
 */
@Composable
fun SelectValue(
    selectValue: String,
    isCorrect: Boolean
){
    val smallPadding = dimensionResource(R.dimen.small_padding)
    val mediumPadding = dimensionResource(R.dimen.medium_padding)
    val xLargePadding = dimensionResource(R.dimen.x_large_padding)
    val backgroundColor = LocalColors.current.surfaceBright
    val textColor = if (isCorrect) LocalColors.current.onSecondary else LocalColors.current.onBackground
    val borderWidth = dimensionResource(R.dimen.small_border)
    val borderColor = if (isCorrect) LocalColors.current.onSecondary else LocalColors.current.onBackground
    val shadowElevation = dimensionResource(R.dimen.shadow_elevation)

    // The padding is applied outside the shape and has no start side. The gap before a pill
    // therefore comes from the end padding of whatever sits before it in the row.
    Surface(
        modifier = Modifier
            .padding(top = xLargePadding, end = xLargePadding, bottom = xLargePadding),
        shape = CircleShape,
        color = backgroundColor,
        border = BorderStroke(
            width = borderWidth,
            color = borderColor
        ),
        elevation = shadowElevation
    ) {
        // The inner start and end padding set the pill's horizontal margin around the text; the
        // vertical margin comes from the text's own padding.
        Box(
            modifier = Modifier.padding(start = smallPadding, end = smallPadding),
            contentAlignment = Alignment.CenterEnd
        ) {
            PulsingText(
                modifier = Modifier.padding(vertical = mediumPadding),
                text = selectValue,
                textAlign = TextAlign.Center,
                color = textColor,
                pulsing = false
            )
        }
    }
}

/**
 * Ungraded pill: it has no border and no color argument, so the text uses PulsingText's default
 * color.
 */
@Composable
fun BlankSelectValue(
    selectValue: String,
    showValue: Boolean
){
    val smallPadding = dimensionResource(R.dimen.small_padding)
    val mediumPadding = dimensionResource(R.dimen.medium_padding)
    val xLargePadding = dimensionResource(R.dimen.x_large_padding)
    val backgroundColor = LocalColors.current.surfaceBright
    val shadowElevation = dimensionResource(R.dimen.shadow_elevation)
    Surface(
        modifier = Modifier
            .padding(top = xLargePadding, end = xLargePadding, bottom = xLargePadding),
        shape = CircleShape,
        color = backgroundColor,
        elevation = shadowElevation
    ) {
        Box(
            modifier = Modifier.padding(start = smallPadding, end = smallPadding),
            contentAlignment = Alignment.CenterEnd
        ) {
            // With showValue false, the text is replaced by blanks, and the pill's size still
            // tracks the value's length.
            if (showValue) {
                PulsingText(
                    modifier = Modifier
                        .padding(
                            top = mediumPadding,
                            bottom = mediumPadding
                        ),
                    text = selectValue,
                    textAlign = TextAlign.Center,
                    pulsing = false
                )
            } else {
                PulsingText(
                    modifier = Modifier
                        .padding(top = mediumPadding, bottom = mediumPadding),
                    // Two spaces per character keep the blank about as wide as the hidden value
                    text = buildString {
                        // For example, "cat" gives six spaces. An empty value gives empty text, so
                        // only the paddings give the pill its size.
                        selectValue.forEach {
                            append("  ")
                        }
                    },
                    textAlign = TextAlign.Center,
                    pulsing = false
                )
            }
        }
    }
}
