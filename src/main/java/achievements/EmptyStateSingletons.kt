/*
 * Draws the achievements empty state: a large check icon stacked above a label, both tinted with
 * the theme's primary color and centered horizontally in a column.
 */
package achievements

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.compose.text.LinkTextLabel

internal object EmptyStateSingletons {
    /**
     * Kept as a value rather than a function so one lambda can be passed into any composable slot;
     * LocalColors is read when the lambda runs in a composition, not when the object is created.
     */
    val emptyStateContent: @Composable () -> Unit = {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the label below it.
            Icon(
                painter = painterResource(R.drawable.check),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.icon_size_large)),
                tint = LocalColors.current.primary
            )
            // A localized override wins over the bundled string resource
            LinkTextLabel(
                text = Localizer.getString(R.string.achievements_empty_label)
                    ?: stringResource(R.string.achievements_empty_label),
                color = LocalColors.current.primary,
            )
        }
    }
}
