/*
 * Schedules, observes and cancels one offline-content download per course and unit through
 * WorkManager. All three operations name the unique work "courseId-unitId", so they must build
 * that name the same way to reach the same job. schedule packs both ids into the worker's input
 * data and enqueues the job with REPLACE, so a second request for the same pair supersedes the
 * first.
 */
package br.com.quavofen.newwizme.domain.worker

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow

class ScheduleDownloadOfflineContent(context: Context) {

    private val workManager = WorkManager.getInstance(context)

    /**
     * Emits the WorkInfo list for the pair's unique name; for course "c1" and unit "u2" that name
     * is "c1-u2". The LiveData is turned into a Flow so coroutine code can collect state changes.
     */
    fun getWorkInfoByName(courseId: String, unitId: String): Flow<List<WorkInfo>> {
        return workManager.getWorkInfosForUniqueWorkLiveData("$courseId-$unitId").asFlow()
    }

    /**
     * Holds only the most recently built request; each schedule call overwrites it.
     */
    private var fetchContentWorkRequest: OneTimeWorkRequest? = null

    fun schedule(courseId: String, unitId: String) {
        // These literal keys must equal FetchOfflineContentWorker.COURSE_ID and UNIT_ID; if they
        // diverge, the worker fails at once with no output.
        val resultData = Data.Builder()
            .putString("courseId", courseId)
            .putString("unitId", unitId)
            .build()
        fetchContentWorkRequest = OneTimeWorkRequestBuilder<FetchOfflineContentWorker>()
            .setInputData(resultData)
            .build()
        fetchContentWorkRequest?.let {
            // REPLACE cancels any pending or running job with the same name before enqueueing this
            // one.
            workManager.enqueueUniqueWork("$courseId-$unitId", ExistingWorkPolicy.REPLACE, it)
        }
    }

    /**
     * Cancels the job by the same composite name, so observers of getWorkInfoByName see its
     * cancelled state.
     */
    fun cancelWork(courseId: String, unitId: String) {
        workManager.cancelUniqueWork("$courseId-$unitId")
    }
}
