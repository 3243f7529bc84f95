/*
 * Acts as a function value for a picked state. It stores the state as the filter selection, closes
 * the selector, clears the map selection while enabling the map, then launches
 * FetchCitiesContinuation with the state's id on the view model.
 */
package sybelix

import br.com.quavofen.newwizme.domain.State
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import kotlinx.coroutines.launch

internal class StateSelectedHandler(
    private val viewModel: SybeLixViewModel
) : (State) -> Unit {
    override fun invoke(state: State) {
        viewModel.filtersState.value = viewModel.filtersState.value.copy(
            selected = state,
            expanded = false
        )
        viewModel.mapState.value = viewModel.mapState.value.copy(
            selected = null,
            enabled = true
        )
        val id = state.id
        viewModel.launch {
            FetchCitiesContinuation(viewModel, id)()
        }
    }
}
