/*
 * Provides a reusable composable that draws a drawable-resource icon, tinted with the theme's
 * surface color, with a localized content description.
 */
package app.compose.text

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors

object ContentLambdas {
    val contentLambda: @Composable () -> Unit = {
        val painter = painterResource(2131231419)
        val contentDescription = Localizer.getString2(2132017326) ?: stringResource(2132017326)
        Icon(painter, contentDescription, tint = LocalColors.current.surface)
    }
}
