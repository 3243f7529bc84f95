package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

/**
 * Coroutine function to load the learning resource of the user and keep its language and name.
 */
internal suspend fun getGameInfoCoroutine(viewModel: LorsaRixDetailsViewModel) {
    try {
        val gameName = viewModel.playerGameUseCase.getLearningResource(viewModel.userId)
        // A null language is stored as an empty string.
        viewModel.resourceLanguage = gameName.language.orEmpty()

        viewModel._uiState.value =
            viewModel._uiState.value.copy(
                gameName = gameName.name,
            )
    } catch (e: Exception) {
        // On failure, resourceLanguage and gameName keep their earlier values.
        viewModel.showError(e)
    }
}
