/*
 * Stores the selected tab in the view model's UI state through copy, which keeps every other field
 * unchanged.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

class LoadingToggleAction(private val viewModel: LorsaRixDetailsViewModel) : (Boolean) -> Unit {
    override fun invoke(isActiveTabSelected: Boolean) {
        viewModel.uiState.value = viewModel.uiState.value.copy(isActiveTabSelected = isActiveTabSelected)
    }
}
