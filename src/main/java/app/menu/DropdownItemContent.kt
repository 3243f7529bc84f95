/*
 * Builds a row-scoped composable lambda that shows a State's acronym as pulsing text in the
 * theme's surfaceContainerLow color.
 */
package app.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.text.PulsingText
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.State

internal fun DropdownItemContent(state: State): @Composable (RowScope.() -> Unit) = {
    PulsingText(
        text = state.acronym,
        color = LocalColors.current.surfaceContainerLow
    )
}
