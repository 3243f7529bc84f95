/*
 * Changes a unit's download according to its current status. The unit is looked up by id in the
 * offline or online resource list from state. It is then scheduled, cancelled, or passed to
 * updateResourceDownloadInfo. The function returns without effect when no unit matches or its
 * downloadStatus is null.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.domain.DownloadStatus
import br.com.quavofen.newwizme.domain.LearningResource

suspend fun LearningViewModel.downloadUnitContinuation(
    isOffline: Boolean,
    unitId: String
) {
    val unit = if (isOffline) {
        state.value.offlineResources
    } else {
        state.value.onlineResources
    }.firstOrNull { it.id == unitId } ?: return

    when (val status =
        unit.downloadStatus ?: return) {
        DownloadStatus.DOWNLOADING,
        DownloadStatus.NOT_DOWNLOADED -> {
            // NOT_DOWNLOADED schedules work for courseId and unitId, and DOWNLOADING cancels that
            // work; both branches then refetch the download info for unitId.
            if (status == DownloadStatus.NOT_DOWNLOADED) {
                scheduleDownloadOfflineContentHolder.scheduler.schedule(courseId, unitId)
            } else {
                scheduleDownloadUseCase.scheduleDownloadOfflineContent.cancelWork(
                    courseId, unitId
                )
            }
            getDownloadInfo(unitId)
        }

        DownloadStatus.DOWNLOADED -> updateResourceDownloadInfo(false, unit, isOffline)
        // ERROR passes true and always passes false as the offline flag, whatever isOffline was.
        DownloadStatus.ERROR -> updateResourceDownloadInfo(true, unit, false)
    }
}
