/*
 * Composable lambda that draws the settings icon, tinted with the theme's surface color and padded
 * by a dimension resource. Its accessibility description comes from Localizer and falls back to
 * the bundled title string.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.theme.LocalColors

internal val settingsIconContent = @Composable {
    // stringResource is read only when Localizer returns null.
    Icon(
        painter = painterResource(R.drawable.ic_settings),
        contentDescription = Localizer.getString(R.string.title_settings) ?: stringResource(R.string.title_settings),
        modifier = Modifier.padding(dimensionResource(R.dimen.settings_icon_padding)),
        tint = LocalColors.current.surface
    )
}
