/*
 * Holds two reusable composable lambdas for the battle details screen: an empty-state icon whose
 * description prefers the localizer's text, and a lazy-list row that shows a centered spinner.
 * BattleDetailsLazyListBuilder passes the spinner lambda straight to item while loading, which is
 * why it is typed as a LazyItemScope extension.
 */
package app.lorsarix.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

object BattleDetailsComposables {
    /**
     * The icon is sized to spacing_small and tinted with the theme's surface color.
     */
    val emptyStateComposable: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_mealcomb),
            // Falls back to the string resource when the localizer has no value
            contentDescription = Localizer.getString(R.string.walker_battle_empty_state)
                ?: stringResource(R.string.walker_battle_empty_state),
            modifier = Modifier.size(dimensionResource(R.dimen.spacing_small)),
            tint = LocalColors.current.surface
        )
    }
    /**
     * Full width and a fixed spacing_max height keep the loading row from shrinking to the
     * spinner's own size.
     */
    val itemComposable: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.spacing_max)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
