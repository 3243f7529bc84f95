package sybelix

/**
 * Clears the selected state and city and reloads the schools.
 */
private fun cleanSearch(viewModel: SybeLixViewModel) {
    viewModel.filtersState.value = viewModel.filtersState.value.copy(selectedState = null)
    // The city stays disabled until a state is chosen again.
    viewModel.listState.value = viewModel.listState.value.copy(
        selectedCity = null,
        isCityEnabled = false
    )
    viewModel.refreshSchools()
}
