package app.ui.text

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import e2.z_2
import k0.x7_2
import k2.h_2

@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    isBold: Boolean = true,
    isCompact: Boolean = true,
    textAlign: h_2? = null
) {
    // isCompact selects the smaller horizontal padding. The padding is added after the caller's
    // modifier, so it sits inside any background the caller set.
    val horizontalPaddingResource = if (isCompact) R.dimen.spacing_micro else R.dimen.spacing_small

    Text(
        text = text,
        modifier = modifier.padding(horizontal = dimensionResource(horizontalPaddingResource)),
        color = color,
        fontWeight = if (isBold) z_2.H else z_2.F,
        textAlign = textAlign,
        style = x7_2.a_5.current.b
    )
}
