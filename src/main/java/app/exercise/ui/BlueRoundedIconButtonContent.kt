/*
 * Builds button content as a horizontally centred column: a decorative icon above a large spacer
 * and a fading label reading the change string; the RowScope receiver means it can only be called
 * inside a Row.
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
fun RowScope.BlueRoundedIconButtonContent(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without an explicit tint the icon takes Material's current content colour, unlike the
        // label, which uses surfaceDim.
        Icon(
            painter = painterResource(id = R.drawable.ic_blue_rounded_button),
            contentDescription = null,
        )
        SpacerExtraLarge()
        FadingTextLabel(
            // Localized text from the cache wins over the bundled resource
            text = Localizer.getString(R.string.change) ?: stringResource(id = R.string.change),
            color = LocalColors.current.surfaceDim
        )
    }
}
