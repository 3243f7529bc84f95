/*
 * Holds composable lambdas stored as values so they can be passed straight into other composables'
 * slots. Two draw the same settings cog icon with a localized description. The third fills a
 * row-scoped slot with a small check icon, a spacer and a fading label. Every text resource is
 * looked up through Localizer first and falls back to the bundled string when that lookup yields
 * null.
 */
package achievements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.compose.text.FadingTextLabel

internal object ItemSingletons {
    /**
     * Padding comes before size, so the cog is drawn at icon_size_large and the whole icon takes
     * up that size plus icon_start on each side.
     */
    val itemIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_settings_cog),
            contentDescription = Localizer.getString(R.string.settings_icon_content_description)
                ?: stringResource(R.string.settings_icon_content_description),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.icon_start))
                .size(dimensionResource(R.dimen.icon_size_large)),
            tint = LocalColors.current.inverseSurface
        )
    }

    /**
     * The RowScope receiver means this lambda can only be invoked where a Row scope is provided.
     * Its children appear left to right: icon, spacer, label. The icon has no description, so
     * screen readers announce only the label text.
     */
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.check),
            contentDescription = null,
            modifier = Modifier
                .size(
                    dimensionResource(R.dimen.icon_size_small)
                ),
            tint = LocalColors.current.primary
        )
        SpacerExtraLarge()
        FadingTextLabel(
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.textview_padding_small)),
            text = Localizer.getString(R.string.food_no_food_button)
                ?: stringResource(R.string.food_no_food_button),
            color = LocalColors.current.primary,
        )
    }

    /**
     * Draws the same icon as itemIconLambda, with the same painter, description, padding, size and
     * tint; editing one lambda does not change the other.
     */
    val itemIconAltLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_settings_cog),
            contentDescription = Localizer.getString(R.string.settings_icon_content_description)
                ?: stringResource(R.string.settings_icon_content_description),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.icon_start))
                .size(dimensionResource(R.dimen.icon_size_large)),
            tint = LocalColors.current.inverseSurface
        )
    }
}
