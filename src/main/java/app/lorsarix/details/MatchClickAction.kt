/*
 * Handles an active match click by running ActiveMatchClickAction in a coroutine launched with the
 * view model as its scope, so invoke returns without waiting.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.ActiveMatchData
import kotlinx.coroutines.launch

class MatchClickAction(private val viewModel: LorsaRixDetailsViewModel) : (ActiveMatchData) -> Unit {
    override fun invoke(data: ActiveMatchData) {
        viewModel.launch { ActiveMatchClickAction(data, viewModel).run() }
    }
}
