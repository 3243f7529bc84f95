/*
 * Reschedules the download of the unit in downloadedUnitInfo and refetches its download info; does
 * nothing when that id is null.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

suspend fun LearningViewModel.restartDownloadContinuation() {
    state.value.downloadedUnitInfo?.learningResource?.id?.let {
        scheduleDownloadOfflineContentHolder.scheduler.schedule(
            courseId,
            it
        )
        getDownloadInfo(it)
    }
}
