package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.ShapeDefaults

/**
 * The color parameter sets only the 1dp border. The background stays surfaceDim and the text stays
 * primary, whatever color is passed.
 */
@Composable
fun ColoredButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.primary,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so a width or height it sets overrides fillMaxWidth and
    // the height below.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(Res.dimen.tn_button_padding)),
        shape = ShapeDefaults.buttonShape,
        border = BorderStroke(1.dp, color = color),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalColors.current.surfaceDim,
            contentColor = LocalColors.current.primary
        ),
    ) {
        Text(text = text, style = MaterialTheme.typography.button)
    }
}
