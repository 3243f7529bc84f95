/*
 * Zero-argument callback that asks the online lessons view model to refetch its chart.
 */
package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel

class OnlineLessonsRefresh(
    private val viewModel: OnlineLessonsViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.fetchLessonOnlineChart() }
}
