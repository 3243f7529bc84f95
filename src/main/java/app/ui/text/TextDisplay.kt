/*
 * Shows a right-aligned row holding a fading text label, a large spacer and a bonus icon, both
 * tinted with the theme's primary colour.
 */
package app.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge

@Composable
fun TextDisplay(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FadingTextLabel(
            text = text,
            color = LocalColors.current.primary,
        )
        SpacerExtraLarge()
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the label.
        Icon(
            painter = painterResource(R.drawable.ic_bonus),
            contentDescription = null,
            tint = LocalColors.current.primary,
        )
    }
}
