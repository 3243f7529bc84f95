/*
 * Loads one week's progress chart into a MutableStateFlow of WeekChartState; the week index and
 * three flags are also held as public flows. fetchWeekChart launches a coroutine that shows a
 * loading placeholder only on the first call. If SessionManager reports a pending update, it
 * resets the selection. It then fetches the selected week and publishes it with the dyslexia-font
 * setting. isLoading and isRefreshing are copied into every state as isBeforeEnabled and
 * isAfterEnabled, so changes outside code makes to them show up on the next fetch.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.offline.HomeProgressHolder
import app.state.WeekChartState
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WeekProgressViewModel(
    private val weekProgressRepository: HomeProgressHolder,
    private val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    private val _weekProgressState = MutableStateFlow(WeekChartState())
    val weekProgressState: MutableStateFlow<WeekChartState>
        get() = _weekProgressState

    /**
     * Index passed to getWeekProgress; it starts at 0 and is public, so callers can move the week
     * before calling fetchWeekChart.
     */
    private val _selectedWeek = MutableStateFlow(0)
    val selectedWeek: MutableStateFlow<Int>
        get() = _selectedWeek

    private val _isLoading = MutableStateFlow(true)
    val isLoading: MutableStateFlow<Boolean>
        get() = _isLoading

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: MutableStateFlow<Boolean>
        get() = _isRefreshing

    /**
     * Starts true and is cleared by the first fetchWeekChart; true means the placeholder has not
     * been shown yet.
     */
    private val _hasLoaded = mutableStateOf(true)
    val hasLoaded: MutableState<Boolean>
        get() = _hasLoaded

    fun fetchWeekChart() {
        launch {
            try {
                // Only the first fetch shows the shimmer placeholder
                if (_hasLoaded.value) {
                    _hasLoaded.value = false

                    _weekProgressState.value = WeekChartState(
                        weekNumber = _selectedWeek.value,
                        isBeforeEnabled = _isLoading.value,
                        isAfterEnabled = _isRefreshing.value,
                        isLoadingState = true
                    )
                }

                val shouldUpdateProgress = sessionManager.shouldUpdateProgress()

                // A pending progress update resets the chart to the first week
                if (shouldUpdateProgress) {
                    _selectedWeek.value = 0
                    _isRefreshing.value = false
                    _isLoading.value = true
                    // Clears the stored flag so later fetches keep the chosen week instead of
                    // resetting again.
                    sessionManager.saveUpdateProgress(false)
                }

                // Reads the selection after the possible reset, so a fetch with a pending update
                // always requests week 0.
                val weeklyProgressData = weekProgressRepository.homeProgressRepository.getWeekProgress(_selectedWeek.value)
                val shouldUseDysDyslexicFont = sessionManager.fetchUseDyslexicFont()

                _weekProgressState.value = WeekChartState(
                    isDyslexiaFont = shouldUseDysDyslexicFont,
                    weekNumber = _selectedWeek.value,
                    isBeforeEnabled = _isLoading.value,
                    isAfterEnabled = _isRefreshing.value,
                    weekProgress = weeklyProgressData,
                    isErrorState = false,
                    isLoadingState = false
                )
            } catch (exception: Exception) {
                // On failure the state still carries the current week and both flags; no progress
                // data is kept.
                _weekProgressState.value = WeekChartState(
                    weekNumber = _selectedWeek.value,
                    isBeforeEnabled = _isLoading.value,
                    isAfterEnabled = _isRefreshing.value,
                    isErrorState = true,
                    isLoadingState = false
                )
            }
        }
    }
}
