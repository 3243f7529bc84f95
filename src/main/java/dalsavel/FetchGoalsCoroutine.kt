/*
 * Loads the stored goals into the view model. It raises isLoading, fetches the goals, derives the
 * daily minutes from the stored total, and publishes the days and minutes through
 * selectedDaysState and goalState. On a network or server error it writes an error Message into
 * uiState with isLoading false. isLoading.emit(false) is reached only on success.
 */
package dalsavel

import br.com.quavofen.newwizme.app.ui.home.ui.account.goals.DalsaVelViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import app.onboarding.setyourgoals.MinutesSelectionState

internal suspend fun fetchGoalsData(viewModel: DalsaVelViewModel) {
    viewModel.isLoading.emit(true)

    try {
        val response = viewModel.repository.goalsRepository.getGoals()

        val selectedDaysSize = response.studyDays.filter { it.selected }.size

        viewModel.selectedDays = response.studyDays
        // The stored total is spread over the selected days
        viewModel.dailyGoal = response.studyMinutes / if (selectedDaysSize > 0) selectedDaysSize else 1
        viewModel.selectedDaysState.value = viewModel.selectedDays

        // Uses the same bounds as the stepper: minus is enabled above 10 and plus below 130.
        viewModel.goalState.value = MinutesSelectionState(viewModel.dailyGoal, viewModel.dailyGoal > 10, viewModel.dailyGoal < 130)

        viewModel.isLoading.emit(false)
    } catch (e: NetworkException) {
        viewModel.uiState.emit(
            viewModel.uiState.value.copy(
                message = Message.new(
                    ErrorMapper.getErrorMessage(
                        e
                    )
                ),
                isLoading = false
            )
        )
    } catch (e: ServerException) {
        viewModel.uiState.emit(
            viewModel.uiState.value.copy(
                message = Message.new(
                    ErrorMapper.getErrorMessage(
                        e
                    )
                ),
                isLoading = false
            )
        )
    }
}
