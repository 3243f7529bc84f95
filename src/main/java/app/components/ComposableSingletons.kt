/*
 * Provides four reusable composable icon lambdas. Each draws one drawable resource sized to fill
 * its parent and tinted with the current theme's icon tint. Its accessibility description comes
 * from Localizer first and falls back to the bundled string resource with the same id when
 * Localizer returns null.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.theme.iconTint

object ComposableSingletons {
    @JvmField
    var lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(2131231784),
            Localizer.getString(2132017346) ?: stringResource(2132017346),
            Modifier.fillMaxSize(),
            LocalColors.current.iconTint
        )
    }

    @JvmField
    var lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(2131231534),
            Localizer.getString(2132017331) ?: stringResource(2132017331),
            Modifier.fillMaxSize(),
            LocalColors.current.iconTint
        )
    }

    @JvmField
    var lambda3: @Composable () -> Unit = {
        Icon(
            painterResource(2131231794),
            Localizer.getString(2132017347) ?: stringResource(2132017347),
            Modifier.fillMaxSize(),
            LocalColors.current.iconTint
        )
    }

    @JvmField
    var lambda4: @Composable () -> Unit = {
        Icon(
            painterResource(2131231580),
            Localizer.getString(2132017334) ?: stringResource(2132017334),
            Modifier.fillMaxSize(),
            LocalColors.current.iconTint
        )
    }
}
