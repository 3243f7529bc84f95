/*
 * Shows a string as pulsing primary-colored text inside a pill-shaped surface with a primary
 * border, a raised elevation and the theme's bright surface color.
 */
package app.ui.diagnosis

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.AppTheme
import app.compose.text.PulsingText
import androidx.compose.foundation.BorderStroke
import br.com.quavofen.newwizme.R

@Composable
fun TextBlock(modifier: Modifier = Modifier, text: String) {
    // The padding comes before the Surface draws, so it spaces the pill from its neighbours rather
    // than from the text.
    Surface(
        modifier = modifier
            .padding(vertical = dimensionResource(id = R.dimen.padding_small), horizontal = dimensionResource(id = R.dimen.margin_text_horizontal)),
        elevation = dimensionResource(id = R.dimen.chat_elevation),
        shape = CircleShape,
        color = AppTheme.colorScheme.surfaceBright,
        border = BorderStroke(dimensionResource(id = R.dimen.chat_border_width), AppTheme.colorScheme.primary),
    ) {
        // Only vertical padding is added inside, so the text reaches the border at the sides.
        PulsingText(
            modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_small)),
            text = text,
            color = AppTheme.colorScheme.primary
        )
    }
}
