/*
 * Renders one summary row for a diagnosis on the bright surface color: a question count, then a
 * pre percentage and a post percentage, set between two medium spacers. The caller's weight
 * arguments set each cell's share of the row width, and all default to 1.0, so the three cells
 * split the width evenly. Each percentage is colored by comparing it with 50. The weight
 * parameters diagnosisPre and diagnosisPost are separate from the header values of the same name.
 */
package app.ui.diagnosis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.DiagnosisHeader

@Composable
fun diagnosisHeader(
    modifier: Modifier = Modifier,
    header: DiagnosisHeader,
    questionsWeight: Float = 1.0f,
    diagnosisPre: Float = 1.0f,
    diagnosisPost: Float = 1.0f
) {
    // Theme colors from the composition local give the row background and the two tones used for
    // the percentages.
    val cs = LocalColors.current
    Row(
        modifier = modifier
            .background(cs.surfaceBright)
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_text_margin_small)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        SpacerMedium()
        // The question count cell is weighted by questionsWeight and shows the number as plain
        // text with no color override.
        BoundedText(
            modifier = Modifier
                .weight(questionsWeight)
                .padding(vertical = dimensionResource(R.dimen.text_quarter_paddings)),
            text = header.numberOfQuestions.toString(),
            false
        )
        // A pre value of 50 or more uses onPrimaryContainer, and anything below uses
        // onErrorContainer. For example, 50 shows "50%" in the primary tone and 49 shows "49%" in
        // the error tone. The two branches differ only in color.
        if (header.diagnosisPre >= 50) {
            BoundedText(
                modifier = Modifier
                    .weight(diagnosisPre)
                    .padding(vertical = dimensionResource(R.dimen.text_quarter_paddings)),
                text = "${header.diagnosisPre}%",
                false,
                color = cs.onPrimaryContainer
            )
        } else {
            BoundedText(
                modifier = Modifier
                    .weight(diagnosisPre)
                    .padding(vertical =  dimensionResource(R.dimen.text_quarter_paddings)),
                text = "${header.diagnosisPre}%",
                false,
                color = cs.onErrorContainer
            )
        }

        // The post value uses the same threshold of 50 and the same two colors, with its width set
        // by the diagnosisPost weight rather than by the header value.
        if (header.diagnosisPost >= 50) {
            BoundedText(
                modifier = Modifier
                    .weight(diagnosisPost)
                    .padding(vertical = dimensionResource(R.dimen.text_quarter_paddings)),
                text = "${header.diagnosisPost}%",
                false,
                color = cs.onPrimaryContainer
            )
        } else {
            BoundedText(
                modifier = Modifier
                    .weight(diagnosisPost)
                    .padding(vertical = dimensionResource(R.dimen.text_quarter_paddings)),
                text = "${header.diagnosisPost}%",
                false,
                color = cs.onErrorContainer
            )
        }

        SpacerMedium()
    }
}
