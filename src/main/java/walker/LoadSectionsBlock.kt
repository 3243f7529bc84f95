package walker

import app.walker.SectionsUiState
import br.com.quavofen.newwizme.app.ui.home.ui.lorsarix.LorsaRixViewModel

/**
 * Reads the resource name and its sections, and publishes the resource's LorsaRix; any failure
 * ends loading with the error flag set.
 */
suspend fun loadSectionsBlock(viewModel: LorsaRixViewModel, resId: String) {
    try {
        val resource = viewModel.learningResourceLookup.getLearningResource(resId)
        val sections = viewModel.sectionsUseCase.getSections(resId)
        viewModel.mutableState.value = SectionsUiState(
            isLoading = false,
            name = resource?.name ?: "",
            lorsaRix = sections.lorsaRix
        )
    } catch (e: Exception) {
        viewModel.mutableState.value = SectionsUiState(isLoading = false, hasError = true)
    }
}
