package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel

/**
 * Clears the selected state and city and reloads the schools.
 */
internal fun cleanSearch(viewModel: SybeLixViewModel) {
    viewModel.filtersState.value = viewModel.filtersState.value.copy(selected = null)
    // The city stays disabled until a state is chosen again.
    viewModel.mapState.value = viewModel.mapState.value.copy(
        selected = null,
        enabled = false
    )
    SybeLixViewModel.refreshSchools(viewModel)
}
