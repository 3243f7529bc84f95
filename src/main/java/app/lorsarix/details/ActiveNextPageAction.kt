/*
 * Requests the next page of active matches while one remains.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

class ActiveNextPageAction(private val viewModel: LorsaRixDetailsViewModel) : () -> Unit {
    override fun invoke() {
        val nextPage = viewModel.uiState.value.activeMatchesState.page + 1
        // At page 2 of 3 this requests page 3; at the defaults, page 0 of 0, it requests nothing.
        if (nextPage <= viewModel.uiState.value.activeMatchesState.totalPages) {
            viewModel.getActiveMatches(nextPage)
        }
    }
}
