/*
 * Stacks a decorative silence icon, a large spacer and a fading label vertically, centred
 * horizontally, as the inside of a button; the RowScope receiver means it can only be called
 * within a Row's content.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R

@Composable
fun RowScope.BlueRoundedButtonContent(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description, so accessibility services treat the icon as decorative; with no
        // tint given, Material's default content colour applies.
        Icon(
            painter = painterResource(id = R.drawable.ic_blue_rounded_button_silence),
            contentDescription = null,
        )
        SpacerExtraLarge()
        FadingTextLabel(
            // Localized text from the cache wins over the bundled resource
            text = Localizer.getString(R.string.silence) ?: stringResource(id = R.string.silence),
            color = LocalColors.current.surfaceDim
        )
    }
}
