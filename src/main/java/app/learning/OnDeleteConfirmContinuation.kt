/*
 * Deletes the unit whose id sits in downloadedUnitInfo, if any, then clears downloadedUnitInfo
 * even when nothing was deleted.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import kotlinx.coroutines.flow.update

suspend fun LearningViewModel.onDeleteConfirmContinuation() {
    state.value.downloadedUnitInfo?.learningResource?.id?.let {
        learningResourcesUseCase.deleteUnit(courseId, it)
    }

    state.update {
        it.copy(downloadedUnitInfo = null)
    }
}
