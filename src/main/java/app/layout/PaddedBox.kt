/*
 * Wraps content in a box that fills the available height, is inset horizontally, and has a
 * background rounded on all four corners. The defaults come from dimension resources and the
 * theme's surface colour, so callers can pass only content.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.R
import app.theme.LocalColors

/**
 * This fills the given vertical height and places the content vertically
 * in the vertical/horizontal center of the container
 */
@Composable
fun PaddedBox(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = dimensionResource(id = R.dimen.margin_padding_size_medium),
    cornerRadius: Dp = dimensionResource(id = R.dimen.padding_half),
    backgroundColor: Color = LocalColors.current.surface,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit
) {
    // Order matters here. Padding comes before background, so the rounded background is drawn
    // inside the horizontal inset, not under it. fillMaxHeight follows the caller's modifier, so
    // any height the caller sets limits it. With the default Center alignment, content sits in the
    // middle both ways.
    Box(
        modifier
            .fillMaxHeight()
            .padding(start = horizontalPadding, end = horizontalPadding)
            .background(backgroundColor, RoundedCornerShape(cornerRadius)),
        contentAlignment = alignment,
        content = content
    )
}
