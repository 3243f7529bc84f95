/*
 * Runs an offline-content download as background work. It reads a course id and a unit id from the
 * input data and passes them, with the application context, to FetchOfflineContent. It reports
 * success if that call returns. Any exception becomes a failure whose output flags whether the
 * cause was an IOException mentioning ENOSPC, so observers can tell a full-storage failure from
 * other failures.
 */
package br.com.quavofen.newwizme.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.offline.FetchOfflineContent
import java.io.IOException

class FetchOfflineContentWorker(
    context: Context,
    params: WorkerParameters,
    private val fetchOfflineContent: FetchOfflineContent
) : CoroutineWorker(context, params) {

    /**
     * These keys are shared with callers: the scheduler must write the ids under these exact
     * strings, and observers read IS_INSUFFICIENT_SPACE from a failed result's output.
     */
    companion object {
        const val COURSE_ID = "courseId"
        const val UNIT_ID = "unitId"
        const val IS_INSUFFICIENT_SPACE = "isInsufficientSpace"
    }

    override suspend fun doWork(): Result {
        return try {
            // A missing id ends the work as a failure with no output data, so
            // IS_INSUFFICIENT_SPACE is absent rather than false.
            val courseId = inputData.getString(COURSE_ID) ?: return Result.failure()
            val unitId = inputData.getString(UNIT_ID) ?: return Result.failure()
            fetchOfflineContent.fetchOfflineContent(courseId, unitId, applicationContext)
            Result.success()
        } catch (e: Exception) {
            // ENOSPC marks a full device storage
            val isInsufficientSpace = e is IOException && e.message?.contains("ENOSPC") == true
            // Every caught exception yields a failure. For example, an IOException with message
            // "write failed: ENOSPC" sets the flag true, while an IllegalStateException sets it
            // false.
            val output = workDataOf(IS_INSUFFICIENT_SPACE to isInsufficientSpace)
            Result.failure(output)
        }
    }
}
