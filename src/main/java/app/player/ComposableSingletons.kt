/*
 * Holds two composable lambdas that draw tinted control icons. Each takes its content description
 * from app.cache.Localizer first and falls back to the string resource only when that lookup
 * returns null. As object properties, the same lambda instances are reused by every caller.
 */
package app.player

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import app.ui.components.IconImage

object ComposableSingletons {

    val firstLabel: @Composable () -> Unit = {

        var text = app.cache.Localizer.getString2(R.string.icon_first_label)
        if (null == text) {
            // stringResource is a composable call, so this fallback has to run inside the lambda
            // during composition.
            text = stringResource(R.string.icon_first_label)
        }

        IconImage(
            iconRes = R.drawable.controls_first,
            contentDescription = text,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_small)),
            tint = LocalColors.current.surfaceDim
        )
    }

    /**
     * Same pattern as firstLabel, using the second control icon and its string.
     */
    val secondLabel: @Composable () -> Unit = {

        var text = app.cache.Localizer.getString2(R.string.icon_second_label)
        if (null == text) {
            text = stringResource(R.string.icon_second_label)
        }

        IconImage(
            iconRes = R.drawable.controls_second,
            contentDescription = text,
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_small)),
            tint = LocalColors.current.surfaceDim
        )
    }
}
