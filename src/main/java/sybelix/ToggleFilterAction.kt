package sybelix

private class ToggleFilterAction(
    private val viewModel: SybeLixViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.filtersState.value = viewModel.filtersState.value.copy(
            filtersExpanded = !viewModel.filtersState.value.filtersExpanded
        )
        // The list collapses whenever the filter panel is toggled, open or closed.
        viewModel.listState.value = viewModel.listState.value.copy(isListExpanded = false)
    }
}
