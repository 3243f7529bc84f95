/*
 * Holds two icon lambdas for the unknown-error state. Each one draws a white robot drawable tinted
 * with the theme's primary color. Each reads its accessibility text from Localizer first and uses
 * the bundled string resource only when that returns null.
 */
package app.audio.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

object ErrorStateIcons {

    val labelComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.alert_robot_white),
            // Prefer the runtime-localized text, fall back to the bundled resource
            contentDescription = Localizer.getString(R.string.error_unknown_label)
                ?: stringResource(R.string.error_unknown_label),
            tint = LocalColors.current.primary,
        )
    }

    val altLabelComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.alert_diamond_alt_robot_white),
            contentDescription = Localizer.getString(R.string.error_unknown_alt_label)
                ?: stringResource(R.string.error_unknown_alt_label),
            tint = LocalColors.current.primary,
        )
    }
}
