/*
 * Renders text in the h2 style with horizontal padding, and the caller chooses the colour, weight
 * and alignment.
 */
package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    isBold: Boolean = true,
    isCompact: Boolean = true,
    textAlign: TextAlign? = null
) {
    // isCompact selects spacing_micro, otherwise spacing_small. The padding is chained after the
    // caller's modifier, so it applies inside any size or background set there.
    val horizontalPaddingResource = if (isCompact) R.dimen.spacing_micro else R.dimen.spacing_small

    // A null textAlign leaves the alignment to Text's default.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = dimensionResource(horizontalPaddingResource)),
        color = color,
        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
        textAlign = textAlign,
        style = MaterialTheme.typography.h2
    )
}
