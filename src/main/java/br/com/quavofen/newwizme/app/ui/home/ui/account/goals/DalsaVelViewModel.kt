/*
 * Builds the study goals screen state. A fetch is started alongside a combine of four flows: day
 * selection, minutes, button loading and screen loading. Each combined emission replaces uiState.
 * Saving is enabled only when the days or the minutes differ from the baseline fields selectedDays
 * and dailyGoal and at least one day is still selected.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account.goals

import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import app.offline.GoalsHolder
import app.offline.GoalsUseCase
import app.onboarding.setyourgoals.GoalsUiState
import app.onboarding.setyourgoals.MinutesSelectionState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.StudyDaySelection
import dalsavel.fetchGoalsData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DalsaVelViewModel(
    internal val repository: GoalsUseCase,
    internal val preferencesRepository: GoalsHolder,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {
    internal var isSelectionDirty = false

    internal val selectedDaysState = MutableStateFlow(StudyDaySelection().getEmptySelection())
    internal val goalState = MutableStateFlow(MinutesSelectionState())
    private val notificationState = MutableStateFlow(ContinueButtonState())
    internal val isLoading = MutableStateFlow(true)

    internal val uiState =
        MutableStateFlow(
            GoalsUiState(),
        )
    internal val events = MutableSharedFlow<GoalsUiEvent>()

    /**
     * Baseline values that the combine compares against; dailyGoal starts at 10 minutes.
     */
    internal var selectedDays = emptyList<StudyDaySelection>()
    internal var dailyGoal = 10

    init {
        launch {
            // Launched as its own coroutine so the fetch does not hold up the collect below, which
            // suspends for as long as the scope lives.
            this@DalsaVelViewModel.launch { fetchGoalsData(this@DalsaVelViewModel) }
            combine(
                selectedDaysState,
                goalState,
                notificationState,
                isLoading,
            ) {
                    selectedDays,
                    goalState,
                    notificationState,
                    isLoading,
                ->
                val days = selectedDays.toList()
                // Uses list equality, so both the order of the days and each day's selected flag
                // must match the baseline.
                val originalSelection = selectedDays == this@DalsaVelViewModel.selectedDays
                val originalGoal = goalState.minutesSelected == this@DalsaVelViewModel.dailyGoal
                // For example, the days as loaded with 10 minutes against a dailyGoal of 10 give a
                // disabled button, and 15 minutes with no day selected also gives a disabled
                // button.
                val isOriginalSelection = originalSelection && originalGoal
                // Saving is only possible after a change that still keeps at least one day selected
                val enable = if (isOriginalSelection) false else days.any { it.selected }
                // The button's loading comes from notificationState, while the screen-wide
                // isLoading goes into the state's isLoading.
                GoalsUiState(
                    studyDays = selectedDays,
                    minutesSelection = goalState,
                    continueButton = ContinueButtonState(
                        enable = enable,
                        loading = notificationState.loading,
                    ),
                    isLoading = isLoading,
                )
            }.collect { state ->
                uiState.value = state
            }
        }
    }
}
