/*
 * Shows a centered row with a "no favourites" label and a sideways arrow, both tinted with the
 * theme's surface color. The label text comes from Localizer.getString2 when that returns
 * non-null; otherwise it comes from the packaged string resource with the same id.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.ui.spacer.SpacerExtraLarge
import app.theme.LocalColors

object EmptyStateScreen {
    val content: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment
                .CenterVertically
        ) {
            // The Elvis operator switches to stringResource only when Localizer.getString2 yields
            // null. Both branches use R.string.label_no_favourites.
            FadingTextLabel(
                modifier = Modifier,
                color = LocalColors.current.surface,
                text = Localizer.getString2(
                    R.string.label_no_favourites
                )?: stringResource(
                    id = R.string.label_no_favourites
                )
            )

            SpacerExtraLarge()

            // rotate(-90f) turns the arrow a quarter turn counterclockwise. The null
            // contentDescription makes accessibility services skip the icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow),
                contentDescription = null,
                modifier = Modifier
                    .rotate(-90f),
                tint = LocalColors.current.surface
            )
        }
    }
}
