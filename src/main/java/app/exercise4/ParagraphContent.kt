/*
 * Lays out a Paragraph as a padded column with an optional tint, in which each entry of
 * listItemsRows becomes a wrapping FlowRow of ParagraphEditor items. The enabled flag and the
 * onValueChange callback go unchanged to every item, and the default no-op callback lets read-only
 * callers leave it out.
 */
package app.exercise4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.domain.Paragraph
import br.com.quavofen.newwizme.domain.ParagraphText
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun ParagraphContent(
    modifier: Modifier,
    paragraph: Paragraph,
    backgroundColor: Color = Color.Transparent,
    enabled: Boolean = true,
    onValueChange: (ParagraphText, String) -> Unit = { _, _ -> }
) {
    // Padding comes before background in the modifier chain, so the rounded tinted shape is inset
    // from the horizontal edges rather than drawn under the padding. The modifier parameter is not
    // applied to this column; it is passed to each editor instead.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_spacing_small))
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_field_type))
            )
    ) {
        SpacerMedium()
        // Each row is followed by an extra-large spacer, so two rows give medium, row,
        // extra-large, row, extra-large, medium.
        paragraph.listItemsRows.forEach { paragraphItem ->
            FlowRow(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_spacing_small)),
                crossAxisAlignment = FlowCrossAxisAlignment.Center,
                crossAxisSpacing = dimensionResource(R.dimen.flow_row_spacing)
            ) {
                paragraphItem.items.forEach { item: ParagraphText ->
                    item.apply {
                        // Items stay read-only while the paragraph is disabled.
                        ParagraphEditor(
                            modifier,
                            this,
                            enabled,
                            !enabled,
                            onValueChange
                        )
                    }
                }
            }
            SpacerExtraLarge()
        }
        SpacerMedium()
    }
}
