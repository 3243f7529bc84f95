/*
 * Renders a full-width tappable box whose inset and shadow come from dimension resources chosen by
 * the large and rounded flags. The caller's modifier comes first, followed by padding, shadow,
 * background and click handling, so the content slot is drawn inside that padded, shadowed area.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors

//단순 클릭버튼.
@Composable
fun ClickableButton(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalColors.current.surfaceBright,
    contentColor: Color = LocalColors.current.surface,
    large: Boolean = true,
    enabled: Boolean = true,
    rounded: Boolean = true,
    onClick: () -> Unit,
    content: @Composable (BoxScope.() -> Unit),
) {
    // Padding precedes clickable, so taps in the horizontal inset are ignored. The rounded flag
    // only switches the elevation resource, since the corner size is fixed. contentColor is used
    // only as the shadow spot color.
    Box(
        modifier = modifier
            .padding(horizontal = if (large) dimensionResource(id = 2131165795) else dimensionResource(id = 2131165991))
            .fillMaxWidth(1f)
            .shadow(
                elevation = dimensionResource(id = if (rounded) 2131165294 else 2131165296),
                shape = RoundedCornerShape(size = dimensionResource(id = 2131166040)),
                spotColor = contentColor
            )
            .background(color = containerColor)
            .clickable(enabled = enabled, onClick = onClick),
        content = content
    )
}
