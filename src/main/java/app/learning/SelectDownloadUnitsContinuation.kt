/*
 * Sets selectingDownloadUnits to value through update, keeping every other state field unchanged.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import kotlinx.coroutines.flow.update

suspend fun LearningViewModel.selectDownloadUnitsContinuation(value: Boolean) {
    state.update {
        it.copy(selectingDownloadUnits = value)
    }
}
