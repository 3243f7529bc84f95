/*
 * Renders the battle row: a small spacer, then a card for the state's battle whose taps go to the
 * callback; a null battle still leaves the spacer.
 */
package sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import br.com.quavofen.newwizme.domain.LorsaRix
import app.ui.spacer.SpacerSmall
import app.walker.LorsaRixCard

@Composable
fun LazyItemScope.LorsaRixItem(
    state: SectionsState.ShowSections,
    onLorsaRixClick: (LorsaRix) -> Unit
) {
    SpacerSmall()
    LorsaRixCard(
        // Sections without a walker battle draw no card.
        lorsaRix = state.sections.lorsaRix ?: return,
        onClick = onLorsaRixClick
    )
}
