package walker

import app.walker.SectionsUiState
import kotlin.coroutines.cancellation.CancellationException
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.LorsaRix
import br.com.quavofen.newwizme.app.ui.home.ui.lorsarix.LorsaRixViewModel

/**
 * Reads the resource name and its sections, and publishes the resource's LorsaRix (the resource
 * itself when it is the battle, as the learning screens route here with the battle's id); any
 * failure ends loading with the error flag set.
 */
suspend fun loadSectionsBlock(viewModel: LorsaRixViewModel, resId: String) {
    try {
        val resource = viewModel.learningResourceLookup.getLearningResource(resId)
        val sections = viewModel.sectionsUseCase.getSections(resId)
        viewModel.mutableState.value = SectionsUiState(
            isLoading = false,
            name = resource?.name ?: "",
            lorsaRix = sections.lorsaRix ?: resource?.takeIf { it.type == LearningResourceType.WIZ_BATTLE }
                ?.let { LorsaRix(id = it.id, name = it.name, learningResourceType = it.type.id) }
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.mutableState.value = SectionsUiState(isLoading = false, hasError = true)
    }
}
