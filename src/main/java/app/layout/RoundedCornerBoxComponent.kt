package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

/**
 * A box with rounded corners behind exercise media and answer panels. The clip comes before the
 * background, so the fill follows the corners.
 */
@Composable
fun RoundedCornerBoxComponent(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalColors.current.surfaceBright,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_radius_level_high)))
            .background(backgroundColor),
        content = content
    )
}
