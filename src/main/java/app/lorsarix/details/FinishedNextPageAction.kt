/*
 * Requests the next page of finished matches while one remains.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

class FinishedNextPageAction(private val viewModel: LorsaRixDetailsViewModel) : () -> Unit {
    override fun invoke() {
        val nextPage = viewModel.uiState.value.finishedMatchesState.page + 1
        // With the defaults, page 0 and totalPages 0, nextPage is 1 and out of range, so nothing
        // is requested.
        if (nextPage <= viewModel.uiState.value.finishedMatchesState.totalPages) {
            viewModel.getFinishedMatches(nextPage)
        }
    }
}
