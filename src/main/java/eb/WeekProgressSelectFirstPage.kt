/*
 * Sets selectedWeek to 0, hasLoaded and isLoading to true and isRefreshing to false, then calls
 * fetchWeekChart.
 */
package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel

class WeekProgressSelectFirstPage(
    private val viewModel: WeekProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.hasLoaded.value = true
        viewModel.selectedWeek.value = 0
        viewModel.isRefreshing.value = false
        viewModel.isLoading.value = true
        viewModel.fetchWeekChart()
    }
}
