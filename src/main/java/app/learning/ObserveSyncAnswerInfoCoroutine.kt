/*
 * Mirrors the answer-sync worker's progress into the learning state. run collects the worker info
 * flow into SyncAnswerInfoCollector, which reads sync_percentage from the first WorkInfo's
 * progress, falls back to its output data, and maps it to SYNCING or SYNCED. When SYNCED, it waits
 * and reloads online units for the current course.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import androidx.work.WorkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class ObserveSyncAnswerInfoCoroutine(private val viewModel: LearningViewModel) {
    suspend fun run() {
        viewModel.syncAnswersHolder.scheduleSyncAnswers.getWorkerInfo().collect(SyncAnswerInfoCollector(viewModel))
    }
    class SyncAnswerInfoCollector(private val viewModel: LearningViewModel) : FlowCollector<List<WorkInfo>> {
        override suspend fun emit(value: List<WorkInfo>) {
            // An empty list gives a null workInfo, so progress and syncAnswerInfo both end up
            // null.
            val workInfo = value.firstOrNull()
            /**
             * Reads the sync percentage from the first work info's data; -1 when it is missing.
             */
            val progress = workInfo?.progress?.getInt("sync_percentage", -1)?.takeIf { it >= 0 }
                ?: workInfo?.outputData?.getInt("sync_percentage", -1)

            // Negative or missing values become null and clear syncAnswerInfo. For example, 100
            // yields SYNCED and 40 yields SYNCING.
            val uploadAnswerInfo = progress?.takeIf { it >= 0 }
            val syncAnswerInfo = uploadAnswerInfo?.let {
                SyncAnswerInfo(
                    it, if (it == 100) SyncState.SYNCED else SyncState.SYNCING
                )
            }

            viewModel.state.update {
                it.copy(syncAnswerInfo = syncAnswerInfo)
            }

            /**
             * Once the synchronization is completed, wait one second and reload the course resources.
             */
            if (syncAnswerInfo?.syncState == SyncState.SYNCED) {
                delay(1000)
                viewModel.initOnlineUnits(viewModel.courseId, true)
            }
        }
    }
}
