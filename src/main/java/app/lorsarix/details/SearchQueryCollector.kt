package app.lorsarix.details

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val viewModel: LorsaRixDetailsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Blank values, and values equal to lastValue after trimming, are ignored, so a repeated
        // query does not fetch again.
        if (value.isNotBlank() && value.trim() != viewModel.lastValue) {
            // This is stored before the fetch starts, so a failed fetch is not repeated for the
            // same value.
            viewModel.lastValue = value.trim()
            if (value.isBlank()) {
                return
            }

            viewModel.launch {
                fetchUsersCoroutine(viewModel, value)
            }
        }
    }
}
