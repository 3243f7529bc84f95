/*
 * Holds a single shared composable lambda that draws the notifications icon at the themed icon
 * size and tint. Its content description comes from the remote localizer when that returns
 * non-null, otherwise from bundled resources.
 */
package app.notifications

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.theme.LocalColors
import app.theme.iconTint

internal object NotificationsComposableSingletons {
    /**
     * TopAppBarNavigationIcon passes this lambda as its IconButton content, so every composition
     * reuses this one instance.
     */
    val EmptyStateLambda: @Composable () -> Unit = {
        val modifier = Modifier.size(dimensionResource(R.dimen.icon_size))
        val painter = painterResource(R.drawable.notifications_24px)
        // A remotely provided text wins over the bundled resource
        val contentDescription = Localizer.getString2(R.string.contentDescription_emptyState)
            ?: stringResource(R.string.contentDescription_emptyState)
        val tint = LocalColors.current.iconTint
        Icon(painter, contentDescription, modifier, tint)
    }
}
