/*
 * Lays out a wrapping row of tappable text labels, one per item, each drawn with itemLabel from
 * the selector file. A tap reports that item's id through onItemSelected.
 */
package app.ui.orderthesentences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import br.com.quavofen.newwizme.domain.OrderTheSentenceItem
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun orderTheSentenceList(
    list: List<OrderTheSentenceItem>? = null,
    onItemSelected: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = dimensionResource(2131166012), max = Dp.Infinity)
    ) {
        // A null list and an empty list both leave the column blank, but it still keeps its
        // minimum height from the dimension resource.
        if (list != null) {
            FlowRow(
                mainAxisSize = SizeMode.Expand,
                mainAxisAlignment = FlowMainAxisAlignment.Start
            ) {
                // Each item gets its own clickable modifier, which is built first and passed to
                // itemLabel as the receiver of run. A tap anywhere on the label therefore passes
                // that item's id, not its position in the list, to onItemSelected.
                list.forEach { item ->
                    Modifier.clickable {
                        onItemSelected(item.id)
                    }.run {
                        itemLabel(
                            modifier = this@run,
                            padding = dimensionResource(2131166047),
                            text = item.text
                        )
                    }
                }
            }
        }
    }
}
