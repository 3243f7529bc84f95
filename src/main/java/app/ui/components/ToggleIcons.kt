/*
 * Holds one composable lambda that draws the coffee drawable, sized by ClickableIconPadding and
 * tinted with the theme surface color, and is reused as IconButton content by ClickableIcon.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors

object ToggleIcons {
    /**
     * The description prefers the Localizer string, falling back to the app_name resource on null.
     */
    val IconContent = @Composable {
        Icon(
            painter = painterResource(R.drawable.material_coffee_24),
            contentDescription = Localizer.getString(R.string.app_name) ?: stringResource(R.string.app_name),
            modifier = Modifier.size(dimensionResource(R.dimen.ClickableIconPadding)),
            tint = LocalColors.current.surface
        )
    }
}
