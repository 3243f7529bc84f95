/*
 * Runs a fresh search that loads page 1 for the trimmed query and replaces the user list with its
 * results, clearing loading and any earlier message. On failure it sets hasError, ends loading and
 * shows the empty state with a message built from the exception.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

/**
 * Coroutine function to fetch users from the repository.
 *
 * @param query The search query to filter users.
 */
internal suspend fun fetchUsersCoroutine(
    viewModel: LorsaRixDetailsViewModel,
    query: String,
) {
    try {
        // The page is always 1, so a new query restarts paging rather than extending earlier
        // results.
        val result = viewModel.sendGameLevelUseCase.repository.getUserMatches(query = query.trim(), page = 1)

        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
            userMatchesState = UserMatchesState(
                users = result.users,
                page = result.page,
                totalPages = result.totalPages
            ),
            message = null,
        )
    } catch (e: Exception) {
        viewModel.hasError = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
            isEmptyState = true,
            message = Message.new(ErrorMapper.getErrorMessage(e)),
        )
    }
}
