/*
 * Wraps the Material outlined button in the app's full-width, fixed-height style with a single
 * text label. The enabled flag drives Material's own disabled handling and also the border colour.
 * A disabled button shows its border and label in the outline colour, and an enabled one uses
 * primary for both.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R as Res
import br.com.quavofen.newwizme.app.theme.AppShapes

@Composable
fun OutlinedButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val borderWidth = dimensionResource(Res.dimen.tn_divider_thickness)
    val borderColor =
        if (enabled) LocalColors.current.primary else LocalColors.current.outline

    // Passing shape, border and colors makes this call resolve to the imported Material
    // OutlinedButton, so it does not recurse into this function.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(Res.dimen.tn_button_padding)),
        enabled = enabled,
        shape = AppShapes.buttonShape,
        border = BorderStroke(borderWidth, borderColor),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = LocalColors.current.surfaceContainerLow,
            contentColor = LocalColors.current.primary,
            disabledContentColor = LocalColors.current.outline
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}
