package sybelix

import br.com.quavofen.newwizme.domain.State
import kotlinx.coroutines.launch

private class StateSelectedHandler(
    private val viewModel: SybeLixViewModel
) : (State) -> Unit {
    override fun invoke(state: State) {
        viewModel.filtersState.value = viewModel.filtersState.value.copy(
            selectedState = state,
            filtersExpanded = false
        )
        // The earlier city belonged to the previous state, so it is cleared and the city picker is
        // enabled.
        viewModel.listState.value = viewModel.listState.value.copy(
            selectedCity = null,
            isCityEnabled = true
        )
        val id = state.id
        // Cities load asynchronously, so the city field is enabled before they arrive.
        viewModel.launch {
            viewModel.fetchCities(id)
        }
    }
}
