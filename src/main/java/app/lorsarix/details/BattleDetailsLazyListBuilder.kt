/*
 * Builds the content lambda for the battle details lazy list: a header, a message item, then
 * either a loading row or the details and match-tab items. State is read when the lambda runs, so
 * isLoading at that moment decides which items exist.
 */
package app.lorsarix.details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

fun BattleDetailsLazyListBuilder(
    state: State<BattleDetailsState>,
    gameNameState: State<String>,
    gameName: String,
    viewModel: LorsaRixDetailsViewModel
): (LazyListScope.() -> Unit) = {
    item {
        BattleDetailsHeader(state)
    }
    val showMessage = state.value.message != null && state.value.message?.isError == false
    item {
        // showMessage is true only for a message that is non-null and not an error, so an error
        // message or no message hides it.
        GameMessageItem(
            gameNameState = gameNameState,
            showMessage = showMessage,
            gameName = gameName,
            viewModel = viewModel
        )
    }
    if (state.value.isLoading) {
        // While loading, this single spinner row replaces both content items.
        item(content = BattleDetailsComposables.itemComposable)
    } else {
        item {
            BattleDetailsContent(
                gameNameState = gameNameState,
                state = state,
                viewModel = viewModel
            )
        }
        item {
            BattleDetailsItemContent(
                state = state,
                viewModel = viewModel
            )
        }
    }
}
