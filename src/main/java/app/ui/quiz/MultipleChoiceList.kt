/*
 * Renders every item of a MultipleChoice, in list order, as a full-width bordered surface with
 * centered pulsing text inside a column. Colors depend on each item's two flags. Unselected items
 * use inversePrimary for background and border and outline for text. Selected items get a
 * surfaceBright background, and their border and text color depend on whether the choice is
 * correct.
 */
package app.ui.quiz

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalColors
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.MultipleChoice

@Composable
public fun showChoices(
    multipleChoice: MultipleChoice,
) {
    // An empty choicesList yields an empty column, and no placeholder is drawn.
    Column(modifier = Modifier.Companion.fillMaxWidth()) {
        // These dimensions are resolved once per composition and reused for every choice row.
        val borderSizeThin = dimensionResource(R.dimen.border_size_content)
        val paddingSizeStart = dimensionResource(R.dimen.content_padding_horizontal)
        val shapeSize = dimensionResource(R.dimen.shape_size_extra_large)
        val shapeSizeExtraSmallY = dimensionResource(R.dimen.shape_size_extra_small_y)
        val buttonHeightSmall = dimensionResource(R.dimen.height_button_small)
        multipleChoice.choicesList.forEach { choice: ChoiceItem ->
            val background = if (choice.isSelected) {
                LocalColors.current.surfaceBright
            } else {
                LocalColors.current.inversePrimary
            }
            // Border and text share the same three-way rule: selected and correct, selected and
            // wrong, or unselected. isCorrect is read only when the item is selected, so an
            // unselected correct answer looks like any other unselected one.
            val border = if (choice.isSelected) {
                if (choice.isCorrect) {
                    LocalColors.current.onSecondary
                } else {
                    LocalColors.current.onBackground
                }
            } else {
                LocalColors.current.inversePrimary
            }
            val textColor = if (choice.isSelected) {
                if (choice.isCorrect) {
                    LocalColors.current.onSecondary
                } else {
                    LocalColors.current.onBackground
                }
            } else {
                LocalColors.current.outline
            }
            // Horizontal padding insets each row from the column edges, and the small vertical
            // padding separates neighboring choices.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = paddingSizeStart,
                        top = shapeSizeExtraSmallY,
                        end = paddingSizeStart,
                        bottom = shapeSizeExtraSmallY,
                    ),
                shape = RectangleShape,
                color = background,
                border = BorderStroke(
                    color = border,
                    width = buttonHeightSmall,
                ),
                elevation = borderSizeThin,
            ) {
                // The full-width Box centers the text horizontally and vertically within the
                // surface.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Padding on the text keeps it away from the surface edges on all sides.
                    PulsingText(
                        modifier = Modifier
                            .padding(shapeSize),
                        text = choice.text,
                        color = textColor,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
