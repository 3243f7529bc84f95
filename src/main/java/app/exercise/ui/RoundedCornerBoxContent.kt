/*
 * Renders the current text of a State as padded, bounded text inside a Column, treating a missing
 * value as empty.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R

@Composable
fun ColumnScope.RoundedCornerBoxContent(
    textState: State<String?>,
) {
    val verticalMargin = dimensionResource(id = R.dimen.margin_extra_small)
    val horizontalMargin = dimensionResource(id = R.dimen.margin_default)
    val textModifier = Modifier.padding(
        horizontal = horizontalMargin,
        vertical = verticalMargin
    )

    // Reading value here subscribes this composable to the state, so a new string recomposes it;
    // null is shown as an empty string.
    val textValue = textState.value ?: ""
    BoundedText(
        modifier = textModifier,
        text = textValue,
        false,
        false
    )
}
