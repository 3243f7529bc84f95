/*
 * Loads the won and lost match counts for viewModel.userId and stores them as the battle
 * statistics in the view model's UI state. Any exception is handed to showError, and this function
 * writes no statistics.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

/**
 * Coroutine function to load battle statistics.
 */
internal suspend fun getBattleStatisticsCoroutine(viewModel: LorsaRixDetailsViewModel) {
    try {
        val statistics = viewModel.getBattleStatisticsUseCase.repository.getStatistics(
            userId = viewModel.userId
        )

        viewModel._uiState.value =
            viewModel._uiState.value.copy(
                battleStatisticsState = BattleStatisticsState(
                    wonMatches = statistics.wonMatches,
                    lostMatches = statistics.lostMatches,
                ),
            )
    } catch (e: Exception) {
        viewModel.showError(e)
    }
}
