package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import kotlinx.coroutines.flow.debounce

/**
 * Initializes the view model by subscribing to the Flow with debouncing.
 * Each debounced value is handed to [SearchQueryCollector].
 */
internal suspend fun initDataCoroutine(viewModel: LorsaRixDetailsViewModel) {
    // debounce passes a value on only after delayMillis with no newer one, so fast typing
    // leads to a single search.
    viewModel.errorMessageFlow
        .debounce(viewModel.delayMillis)
        .collect(
            collector = SearchQueryCollector(viewModel)
        )
}
