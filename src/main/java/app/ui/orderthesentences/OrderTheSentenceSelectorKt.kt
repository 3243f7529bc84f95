/*
 * Lays out a centred, wrapping row of text labels whose look and behaviour depend on whether each
 * item's id is among the given selected ids. orderTheSentenceSelector works out that flag for each
 * item. selectableItem turns the flag into a background, text colour, shadow elevation and
 * optional click handler. itemLabel draws the shadowed surface that holds the pulsing text, and
 * orderTheSentenceList in the same package reuses it.
 */
package app.ui.orderthesentences

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.compose.text.PulsingText
import app.theme.LabelShape
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.OrderTheSentenceItem
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun orderTheSentenceSelector(
    orderTheSentenceSelectorSelected: List<Int>,
    selectorValues: List<OrderTheSentenceItem>,
    onItemClick: (OrderTheSentenceItem) -> Unit
) {
    // The column uses the same minimum-height dimension as orderTheSentenceList, so both areas
    // keep a common minimum height even when they are empty.
    Column(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = dimensionResource(2131166012), max = Dp.Infinity)
    ) {
        FlowRow(
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = FlowMainAxisAlignment.Center
        ) {
            // An item counts as selected when any entry of orderTheSentenceSelectorSelected equals
            // its id. For example, with selected ids [3, 5], the item with id 5 is drawn selected
            // and the item with id 4 is not. Duplicate ids in the list change nothing.
            selectorValues.forEach { item ->
                selectableItem(
                    text = item.text,
                    selected = orderTheSentenceSelectorSelected.firstOrNull { it == item.id } != null
                ) {
                    // The caller receives the whole item, not just its id as in
                    // orderTheSentenceList.
                    onItemClick(item)
                }
            }
        }
    }
}

@Composable
fun selectableItem(
    text: String,
    selected: Boolean = false,
    onItemClick: () -> Unit
) {
    // Both dimensions end up as the shadow elevation inside itemLabel, so a selected label is
    // raised by a different amount than an unselected one.
    val padding = dimensionResource(2131166047)
    val paddingSelected = dimensionResource(2131165296)

    Modifier
        .padding()
        .run {
            itemLabel(
                modifier =
                if (selected) {
                    // Selected labels get no clickable modifier, so tapping them again does
                    // nothing. Only unselected labels call onItemClick.
                    background(color = LocalColors.current.inversePrimary)
                } else {
                    clickable { onItemClick() }
                        .background(color = LocalColors.current.surfaceBright)
                },
                padding = if (selected) paddingSelected else padding,
                text = text,
                color = if (selected) LocalColors.current.outline else LocalColors.current.surface,
            )
        }
}

/**
 * The padding argument is used only as the shadow elevation. The actual spacing comes from the
 * fixed end and bottom inset, which leaves room for the shadow, and from the vertical text
 * padding.
 */
@Composable
fun itemLabel(
    modifier: Modifier,
    padding: Dp,
    text: String,
    color: Color = LocalColors.current.surface,
) {
    val textPadding = dimensionResource(2131166051)
    val shadowPadding = dimensionResource(2131166049)
    Surface(
        modifier = Modifier
            .padding(end = shadowPadding, bottom = shadowPadding)
            .shadow(
                elevation = padding,
                shape = LabelShape,
                spotColor = LocalColors.current.surface,
            ),
        color = LocalColors.current.surfaceBright
    ) {
        // The caller's modifier (background and click handling) sits inside the shadowed surface
        Box(modifier = modifier) {
            // The text is padded only vertically. Horizontal separation between labels comes from
            // the end inset on the surrounding surface.
            PulsingText(
                modifier = Modifier.padding(vertical = textPadding),
                text = text,
                color = color,
                textAlign = TextAlign.Center
            )
        }
    }
}
