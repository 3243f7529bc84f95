/*
 * Flips whether the state filter is expanded and collapses the map's expanded flag each time, so
 * the map is closed after every toggle.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel

internal class ToggleStateFilterAction(
    private val viewModel: SybeLixViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.filtersState.value = viewModel.filtersState.value.copy(
            expanded = !viewModel.filtersState.value.expanded
        )
        viewModel.mapState.value = viewModel.mapState.value.copy(expanded = false)
    }
}
