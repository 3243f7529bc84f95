/*
 * Draws a finished sentence as a wrapping row of bordered cards, one per item, all tinted with the
 * correct-answer or incorrect-answer colour. SentenceItemsList lays out the cards with a divider
 * beneath them. When the answer is not correct, it adds a fading label and a pulsing subtitle.
 * SentenceItemText builds each card.
 */
package app.ui.orderthesentences

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors as LocalAppColors
import app.theme.answerSubtitle
import app.theme.correctAnswer
import app.theme.divider
import app.theme.incorrectAnswer
import app.theme.itemBackground
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.OrderTheSentenceItem
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * isCorrect sets the colour of every card and whether the label block appears. With the defaults,
 * true and an empty subtitle, only the cards and the divider are drawn. A null subtitle is shown
 * as empty text.
 */
@Composable
fun SentenceItemsList(
    selectorValues: List<OrderTheSentenceItem>,
    isCorrect: Boolean = true,
    subtitle: String? = ""
) {
    val textColor = if (isCorrect) LocalAppColors.current.correctAnswer else LocalAppColors.current.incorrectAnswer

    // This label is resolved on every call, with Localizer first and the resource as fallback, but
    // only the incorrect branch displays it.
    val dialogTitle: String = Localizer.getString(
        R.string.initial_select_dialog_title_correct
    ) ?: stringResource(id = R.string.initial_select_dialog_title_correct)
    val dividerPadding = dimensionResource(id = R.dimen.padding_sm)

    // With an empty list the FlowRow draws nothing, yet the column still reserves at least 154 dp
    // of height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 154.dp)
    ) {
        // FlowRow places the cards left-aligned in list order and wraps to a new line when the
        // width runs out; SizeMode.Expand makes each line fill the available width.
        FlowRow(
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.Start
        ) {
            // Each item gets its own card, so repeated words appear as separate cards.
            for (item in selectorValues) {
                SentenceItemText(item.text, textColor)
            }
        }
        Divider(
            modifier = Modifier.padding(vertical = dividerPadding),
            color = LocalAppColors.current.divider
        )

        if (!isCorrect) {
            FadingTextLabel(
                text = dialogTitle,
                textAlign = TextAlign.Start
            )

            SpacerExtraLarge()

            PulsingText(
                text = subtitle.orEmpty(),
                color = LocalAppColors.current.answerSubtitle,
                textAlign = TextAlign.Start
            )
        }
    }
}


@Composable
fun SentenceItemText(text: String, color: Color) {
    // All three paddings come from dimension resources, so spacing changes are made in the
    // resource files rather than here.
    val verticalPadding = dimensionResource(id = R.dimen.sentence_item_vertical_padding)
    val itemSpacing = dimensionResource(id = R.dimen.sentence_item_spacing)
    val horizontalPadding = dimensionResource(id = R.dimen.padding_sm)
    // The end and bottom padding make the gap between neighbouring cards and between wrapped
    // lines, so the last card on each line also carries a trailing gap.
    Card(
        modifier = Modifier.padding(end = itemSpacing, bottom = itemSpacing),
        shape = AppShapes.large,
        backgroundColor = LocalAppColors.current.itemBackground,
        border = BorderStroke(1.dp, color),
        elevation = dimensionResource(id = R.dimen.sentence_item_elevation)
    ) {
        // The same colour goes to the 1 dp border and to the text, so a correct item is outlined
        // and lettered in the correct-answer colour.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(color = color)
        )
    }
}
