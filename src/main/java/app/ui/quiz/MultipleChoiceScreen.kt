/*
 * Draws a multiple-choice question as a full-width column with one pill-shaped, shadowed button
 * per choice, styled by whether that choice is selected. Content reads colours from LocalColors
 * and margins from dimension resources, then walks choicesList in order. A tap only hands the
 * ChoiceItem to onChoiceClick and changes no selection state here, so the caller has to supply an
 * updated MultipleChoice before a choice is drawn as selected.
 */
package app.ui.quiz

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.MultipleChoice

object MultipleChoiceScreen {

    @Composable
    fun Content(
        multipleChoice: MultipleChoice,
        onChoiceClick: (ChoiceItem) -> Unit
    ) {
        val colors = LocalColors.current
        Column(modifier = Modifier.fillMaxWidth()) {
            // The margins are resolved once, before the loop, so every choice uses the same
            // values.
            val normalMargin = dimensionResource(id = R.dimen.normal_margin)
            val doubleMargin = dimensionResource(id = R.dimen.double_margin)
            val horizontalMargin = dimensionResource(id = 2131165795)
            val textMargin = dimensionResource(id = 2131166049)
            val verticalMargin = dimensionResource(id = 2131166051)

            multipleChoice.choicesList.forEach { choice ->
                // Selected choices are drawn with a larger shadow
                val elevation = if (choice.isSelected) doubleMargin else normalMargin
                // Selected and unselected choices swap colour roles: a selected choice gets a
                // primary fill with surfaceBright text, and an unselected one gets a surfaceBright
                // fill with surface text.
                val backgroundColor = if (choice.isSelected) colors.primary else colors.surfaceBright
                val textColor =  if (choice.isSelected) colors.surfaceBright else colors.surface
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalMargin, vertical = verticalMargin)
                        .shadow(
                            elevation = elevation,
                            shape = CircleShape,
                            clip = true,
                            spotColor = colors.surface
                        )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(backgroundColor)
                            .clickable {
                                // The whole ChoiceItem is passed back rather than an index, so the
                                // handler gets the same object this loop rendered.
                                onChoiceClick(choice)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        PulsingText(
                            modifier = Modifier
                                .padding(textMargin),
                            text = choice.text,
                            color = textColor,
                            textAlign = TextAlign.Center,
                            pulsing = false
                        )
                    }
                }
            }
        }
    }
}
