/*
 * Renders the active and finished match tabs for the details screen. Each callback goes to a small
 * action object that wraps the view model.
 */
package app.lorsarix.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.battle.ui.MatchesContent
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

@Composable
fun LazyItemScope.BattleDetailsItemContent(state: State<BattleDetailsState>, viewModel: LorsaRixDetailsViewModel) {
    // Nothing is drawn unless isEmptyState is true.
    if (state.value.isEmptyState) {
        // A null isActiveTabSelected falls back to the active tab. The tab callback writes the
        // choice back into the view model's state, which drives this value on the next read.
        MatchesContent(
            activeMatchesState = state.value.activeMatchesState,
            finishedMatchesState = state.value.finishedMatchesState,
            activeTab = state.value.isActiveTabSelected ?: true,
            onActiveTabClick = LoadingToggleAction(viewModel),
            onSeeMoreActiveMatches = ActiveNextPageAction(viewModel),
            onSeeMoreFinishedMatches = FinishedNextPageAction(viewModel),
            onActiveMatchClick = MatchClickAction(viewModel),
            onFinishedMatchClick = GameNameChangeAction(viewModel)
        )
    }
}
