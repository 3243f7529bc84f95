/*
 * Loads the saved goals from the repository and turns them into the goals screen state written to
 * the view model's uiState. When no study day is selected, the first day is marked selected. The
 * total study minutes are split across the selected days, and the stepper's 10 and 130 bounds
 * decide which of its buttons are enabled. Any exception is only logged, leaving uiState as it
 * was.
 */
package app.onboarding.setyourgoals

import br.com.quavofen.newwizme.app.ui.onboardingprofile.setyourgoals.OnBoardingSetDalsaVelViewModel
import app.profile.state.ContinueButtonState
import com.fullstory.instrumentation.InstrumentInjector

class FetchGoalsDataCoroutine(
    private val viewModel: OnBoardingSetDalsaVelViewModel,
) {

    suspend fun invoke() {
        try {
            val goals = viewModel.goalsUseCase.goalsRepository.getGoals()
            val resolvedStudyDays = goals.studyDays.let { days ->
                if (days.any { it.selected }) days
                else days.mapIndexed { index, studyDay -> studyDay.copy(selected = index == 0) }
            }
            // Flooring the count at 1 keeps the division from dividing by zero when the day list
            // is empty; e.g. 70 minutes over 3 selected days gives 23, since integer division
            // drops the remainder.
            val selectedDaysCount = resolvedStudyDays.count { it.selected }.coerceAtLeast(1)
            val minutesPerDay = goals.studyMinutes / selectedDaysCount
            viewModel.uiState.value =
                GoalsUiState(
                    studyDays = resolvedStudyDays,
                    continueButton = resolvedStudyDays.let {
                        ContinueButtonState(
                            enable = it.any { day -> day.selected }
                        )
                    },
                    minutesSelection = with(minutesPerDay) {
                        MinutesSelectionState(
                            minutesSelected = this,
                            enableMinus = this > 10,
                            enablePlus = this < 130
                        )
                    }
                )

        } catch (e: Exception) {
            InstrumentInjector.log_d(
                "OnBoardingSetDalsaVelViewModel",
                e.toString()
            )
        }
    }
}
