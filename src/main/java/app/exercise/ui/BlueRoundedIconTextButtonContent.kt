/*
 * Lays out start-exercise button content as a horizontally centred column of a lightning icon, a
 * large spacer and a fading label, all drawn in the theme's surfaceDim colour; being a RowScope
 * extension, it is only callable within a Row.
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
fun RowScope.BlueRoundedIconTextButtonContent(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative icon: the null description hides it from accessibility, and the explicit tint
        // matches the label colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_lightning),
            contentDescription = null,
            tint = LocalColors.current.surfaceDim
        )
        SpacerExtraLarge()
        FadingTextLabel(
            // Localized text from the cache wins over the bundled resource
            text = Localizer.getString(R.string.start_exercise) ?: stringResource(id = R.string.start_exercise),
            color = LocalColors.current.surfaceDim
        )
    }
}
