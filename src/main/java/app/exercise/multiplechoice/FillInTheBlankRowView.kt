/*
 * Draws one fill-in-the-blank row as a wrapping flow, in item order: blanks go through
 * BlankSelectValue, and plain words are shown as non-pulsing text with a large trailing spacer.
 */
package app.exercise.multiplechoice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.text.PulsingText
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.FillInTheBlankRow
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun ShowRow(
    fillInTheBlankRow: FillInTheBlankRow
) {
    // Expand fills the available width; items wrap onto further lines when they overflow and are
    // centered vertically on each line.
    FlowRow (modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(R.dimen.layout_padding)),
        mainAxisSize = SizeMode.Expand,
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        // A non-empty id marks a blank, which is drawn with false as its second argument; any
        // other item is plain text.
        fillInTheBlankRow.fillRowValues.forEach { fillInTheBlankText ->
            if (fillInTheBlankText.id.isNotEmpty()) {
                BlankSelectValue(fillInTheBlankText.value, false)
            } else {
                Row {
                    PulsingText(text = fillInTheBlankText.value, pulsing = false)
                    SpacerExtraLarge()
                }
            }
        }
    }
}
