/*
 * Runs as a WorkManager coroutine job that goes through the repository's pending course
 * interactions in order, publishing a completion percentage under SYNC_PERCENTAGE before handling
 * each one. Each interaction is either passed back with a RETRY sync state or saved, depending on
 * whether the repository holds its slide answer. Any exception stops the run and asks WorkManager
 * to retry; otherwise the job succeeds.
 */
package br.com.quavofen.newwizme.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import br.com.quavofen.newwizme.app.data.server.progresstracking.toDomain
import app.content.model.SyncState
import app.offline.CourseRepository2

class SyncAnswersWorker(
    context: Context,
    params: WorkerParameters,
    private val progressTrackingRepository: CourseRepository2
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            val courseInteractions = progressTrackingRepository.getPendingInteractions()
            var processedCount = 0

            courseInteractions.forEachIndexed { index, courseInteraction ->
                val progress = ((index + 1) * 100 / courseInteractions.size)
                setProgress(
                    workDataOf(
                        SYNC_PERCENTAGE to progress
                    )
                )

                if (progressTrackingRepository.hasSlideAnswer(courseInteraction.toDomain())
                    .not()
                    && courseInteraction.syncState != SyncState.RETRY
                ) {
                    progressTrackingRepository.markInteractionSynced(
                        courseInteraction.copy(syncState = SyncState.RETRY)
                    )
                } else {
                    progressTrackingRepository.saveCourseInteraction(
                        courseInteraction
                    )
                }
                processedCount++
            }
        } catch (e: Exception) {
            // Any failure ends this sync run
            return Result.retry()
        }
        // Returned once the loop has finished.
        return Result.success()
    }

    companion object {
        const val SYNC_PERCENTAGE = "sync_percentage"
    }

}
