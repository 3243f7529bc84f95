/*
 * Clears the downloaded-unit info from the learning state, so state no longer holds that unit's
 * result.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import kotlinx.coroutines.flow.update

internal class DismissDownloadedUnitInfoCoroutine(private val viewModel: LearningViewModel) {

    fun run() {
        viewModel.state.update {
            it.copy(downloadedUnitInfo = null)
        }
    }
}
