/*
 * Sets selectedWeek to 1, hasLoaded and isRefreshing to true and isLoading to false, then calls
 * fetchWeekChart.
 */
package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel

class WeekProgressSelectSecondPage(
    private val viewModel: WeekProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.hasLoaded.value = true
        viewModel.selectedWeek.value = 1
        viewModel.isRefreshing.value = true
        viewModel.isLoading.value = false
        viewModel.fetchWeekChart()
    }
}
