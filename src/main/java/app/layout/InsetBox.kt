/*
 * Paints a background behind the content with only the top two corners rounded and the bottom
 * corners left square. By default the radius comes from padding_half and the colour is the theme's
 * surface.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
 * Draws a background with rounded top corners behind the content
 */
@Composable
fun InsetBox(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = dimensionResource(id = R.dimen.padding_half),
    backgroundColor: Color = LocalColors.current.surface,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit
) {
    // The background is added after the caller's modifier, so any padding or size the caller sets
    // applies first and the background fills the resulting bounds. Content is placed by alignment,
    // which is centred by default.
    Box(
        modifier
            .background(backgroundColor, RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)),
        contentAlignment = alignment,
        content = content
    )
}
