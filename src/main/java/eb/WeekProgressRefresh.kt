/*
 * Zero-argument callback that refetches the week chart and changes no other view model state.
 */
package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel

class WeekProgressRefresh(
    private val viewModel: WeekProgressViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.fetchWeekChart() }
}
