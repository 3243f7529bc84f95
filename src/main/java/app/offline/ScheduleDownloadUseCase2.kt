/*
 * Looks up WorkManager work info for a course and unit pair through ScheduleDownloadOfflineContent
 * and returns it as a Flow.
 */
package app.offline

import androidx.work.WorkInfo
import br.com.quavofen.newwizme.domain.worker.ScheduleDownloadOfflineContent
import kotlinx.coroutines.flow.Flow

class ScheduleDownloadUseCase2(
    private val scheduleDownloadOfflineContent: ScheduleDownloadOfflineContent
) {
    /**
     * Non-suspending, so it can be called outside a coroutine; the WorkInfo lists are received
     * only when the returned Flow is collected.
     */
    fun getWorkInfoByName(courseId: String, unitId: String): Flow<List<WorkInfo>> =
        scheduleDownloadOfflineContent.getWorkInfoByName(courseId, unitId)
}
