/*
 * Renders one tappable circular chip for a GSEItem, and its look depends on isSelected. Selection
 * changes the chip's width, its shadow spot color, and whether it is drawn as a layered ring or a
 * flat fill. The label is looked up in Localizer with the item's name used as a string resource
 * id, falling back to the bundled resource. The caller has to update the item and recompose for a
 * tap to show any visual change.
 */
package achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.cache.Localizer
import app.compose.text.TextLabel
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R.dimen
import br.com.quavofen.newwizme.domain.GSEItem

/**
 * Draws one GSE item as a circle. It reads selection from isSelected but never changes it; a tap
 * only passes this same item to onClickItem.
 */
@Composable
fun SelectableGseItem(gseItem: GSEItem, onClickItem: (GSEItem) -> Unit) {
    val colors = LocalColors.current
    // The width is the only size set on the chip. A selected item uses the default_negative
    // dimension and an unselected one uses padding_large.
    val itemWidth = if (gseItem.isSelected) dimensionResource(id = dimen.default_negative) else dimensionResource(id = dimen.padding_large)
    // The spot color tints only the shadow cast under the circle, giving a primary-colored glow
    // when selected.
    val shadowColor = if (gseItem.isSelected) colors.primary else colors.onPrimary

    // Modifier order matters here. The shadow with clip = true clips only the modifiers after it,
    // so the click ripple and the content stay inside the circle. The earlier onPrimary background
    // still fills the full rectangular width.
    Surface(
        modifier = Modifier
            .width(itemWidth)
            .background(color = colors.onPrimary)
            .shadow(
                elevation = dimensionResource(id = dimen.gse_item_elevation),
                shape = CircleShape,
                clip = true,
                spotColor = shadowColor
            )
            .clickable { onClickItem(gseItem) }
    ) {
        // In the selected case, each padding step insets the next background by
        // gse_item_ring_width. This produces an outer primary band, an onPrimary band, and a
        // primary core, each band that thick. The Box fills only the height, and its width comes
        // from the Surface.
        Box(
            // A selected item is drawn as concentric circles forming a ring
            modifier = if (gseItem.isSelected) Modifier
                .fillMaxHeight()
                .background(color = colors.primary, shape = CircleShape)
                .padding(dimensionResource(id = dimen.gse_item_ring_width))
                .background(color = colors.onPrimary, shape = CircleShape)
                .padding(dimensionResource(id = dimen.gse_item_ring_width))
                .background(color = colors.primary, shape = CircleShape) else Modifier
                .fillMaxHeight()
                .background(color = colors.onSurfaceVariant, shape = CircleShape),
            contentAlignment = Alignment.Center,
            content = {
                TextLabel(
                    text = Localizer.getString(gseItem.name)
                        ?: stringResource(gseItem.name),
                    color = colors.surfaceDim,
                )
            },
        )
    }
}
