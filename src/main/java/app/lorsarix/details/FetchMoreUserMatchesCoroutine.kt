/*
 * Fetches another page of user matches for the current query and appends it to the list the caller
 * keeps across pages. It then publishes that list with the repository's page counters. Any
 * exception instead ends loading and shows a mapped error message with the empty state.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.UserMatches
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

/**
 * Coroutine function to fetch more user matches from the repository.
 *
 * @param page The page number to fetch.
 */
internal suspend fun fetchMoreUserMatchesCoroutine(
    viewModel: LorsaRixDetailsViewModel,
    page: Int,
    userMatches: MutableList<UserMatches>
) {
    try {
        // The query is the trimmed current value of errorMessageFlow, the same flow that the
        // search debounces.
        val result = viewModel.sendGameLevelUseCase.repository.getUserMatches(
            query = viewModel.errorMessageFlow.value.trim(),
            page = page
        )

        userMatches.addAll(result.users)
        viewModel.uiState.value = viewModel.uiState.value.copy(
            userMatchesState = UserMatchesState(
                users = userMatches,
                page = result.page,
                totalPages = result.totalPages
            ),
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
