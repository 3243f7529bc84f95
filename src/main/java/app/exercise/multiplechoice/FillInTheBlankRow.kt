/*
 * Lays out one fill-in-the-blank sentence as a full-width row that wraps onto new lines. Each
 * piece with an empty id is drawn as plain text. Each piece with a non-empty id becomes a pill
 * holding selectedValue. When isCorrect is non-null, the pill is the colored SelectValue; when it
 * is null, the pill is the neutral BlankSelectValue.
 */
package app.exercise.multiplechoice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.FillInTheBlankRow
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun ShowAnswerRow(
    fillInTheBlankRow: FillInTheBlankRow,
    selectedValue: String,
    isCorrect: Boolean? = null,

){
    val xLargePadding = dimensionResource(R.dimen.x_large_padding)
    // True for both true and false, so any verdict, not only a correct one, switches the slots to
    // the colored pill.
    val hideAnswers = isCorrect != null
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.small_padding)),
        mainAxisSize = SizeMode.Expand,
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        fillInTheBlankRow.fillRowValues.forEach {
            // Every slot gets the same selectedValue, so a row with two non-empty ids shows that
            // value twice.
            if (it.id.isNotEmpty()){
                if (hideAnswers){
                    SelectValue(
                        selectedValue,
                        isCorrect = isCorrect ?: false
                    )
                } else {
                    BlankSelectValue(
                        selectValue = selectedValue,
                        showValue = true
                    )
                }
            } else {
                // The end padding matches the pills' end padding, so text and slots keep the same
                // horizontal gap as the row wraps.
                PulsingText(
                    modifier = Modifier
                        .padding(end = xLargePadding),
                    text = it.value,
                    pulsing = false
                )
            }
        }
    }

}
