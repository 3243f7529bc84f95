/*
 * Provides one snackbar icon as a shared composable lambda that draws the database_24px drawable,
 * tinted with the theme's surfaceDim color.
 */
package app.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.cache.Localizer
import androidx.compose.ui.res.stringResource as localizedStringResource
import app.theme.LocalColors

object SnackbarIconThree {

    /**
     * Must be invoked during composition, because painterResource, stringResource and
     * LocalColors.current all read composition state; only a null translation triggers the
     * fallback.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.database_24px),
            // Runtime translation first, bundled string resource as fallback
            contentDescription = Localizer.getString(R.string.snackbar_icon_three_description)
                ?: localizedStringResource(R.string.snackbar_icon_three_description),
            tint = LocalColors.current.surfaceDim
        )
    }

}
