/*
 * Schedules and observes a single answer-sync job in WorkManager under the fixed unique name
 * WORKER_NAME. schedule enqueues SyncAnswersWorker as one-time work that waits for a connected
 * network. getWorkerInfo exposes that job's state as a Flow. Because the name is fixed and the
 * policy is REPLACE, at most one sync job is queued at a time.
 */
package br.com.quavofen.newwizme.domain.worker

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow

class ScheduleSyncAnswers(context: Context) {

    private val workManager = WorkManager.getInstance(context)

    /**
     * Emits states for whichever request schedule last enqueued, since both methods use
     * WORKER_NAME.
     */
    fun getWorkerInfo(): Flow<List<WorkInfo>> {
        return workManager.getWorkInfosForUniqueWorkLiveData(WORKER_NAME).asFlow()
    }

    /**
     * Holds only the latest request; each schedule call overwrites it.
     */
    private var saveAnswerWorkRequest: OneTimeWorkRequest? = null

    fun schedule() {
        // With CONNECTED, the job stays enqueued while there is no network and runs once any
        // connection is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        saveAnswerWorkRequest = OneTimeWorkRequestBuilder<SyncAnswersWorker>()
            .setConstraints(constraints)
            .build()
        saveAnswerWorkRequest?.let {
            // Repeated schedule calls replace one another instead of stacking, and a running sync
            // is cancelled in favour of the new one.
            workManager.enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, it)
        }
    }

    companion object {
        /**
         * Shared by schedule and getWorkerInfo; changing it leaves work already enqueued under the
         * old name unobserved.
         */
        private const val WORKER_NAME = "sync_answers"
    }
}
