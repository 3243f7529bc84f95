/*
 * Serves learning content and slide progress from two local stores, plus downloaded files under
 * the app's files directory. getSlides combines the stored steps with their progress tags to
 * decide which slides still need an answer. Once every step has been answered, it clears that
 * progress. deleteUnit walks the unit's subtree and removes progress, then records, then the
 * unit's folder. getLearningResources re-reads each unit's children every time the observed
 * records change.
 */
package app.data.repository

import errors.NotFoundException
import android.content.Context
import app.content.model.SlideProgress
import app.offline.LearningRepository
import app.repository.ExerciseStore
import app.repository.RecordRepository
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDomain
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDomainMinified
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toLesson
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toSection
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.DownloadStatus
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Sections
import br.com.quavofen.newwizme.domain.Slides
import br.com.quavofen.newwizme.domain.SlideAnswer
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineContentDataRepository(
    private val contentDao: RecordRepository,
    private val progressDao: ExerciseStore,
    private val context: Context
) : LearningRepository {

    override suspend fun getLearningResource(id: String): LearningResource {
        // A missing record is reported by throwing NotFoundException, never by returning null.
        return contentDao.findRecord(id)?.toDomain() ?: throw NotFoundException()
    }

    override suspend fun getSlides(learningResourceId: String): Slides {
        val steps = progressDao.loadSteps(learningResourceId)
            .map { it.toDomain() }

        val slideProgress = progressDao.loadTags(learningResourceId)

        val skippedStatus = AnswerStatus.SKIPPED.id
        // Skipped slides are not counted as completed, so they stay in the returned list, but
        // their exercise is disabled.
        val skippedSlidesIds = slideProgress
            .filter { it.slideStatus == skippedStatus }
            .map { it.slideId }


        // CORRECT and COMPLETED both count toward the correct total, while WRONG is tallied on its
        // own.
        val status = listOf(
            AnswerStatus.CORRECT.id,
            AnswerStatus.COMPLETED.id,
        )
        val correctSlidesIds = slideProgress
            .filter { it.slideStatus in status }
            .map { it.slideId }

        val wrongSlidesIds = slideProgress
            .filter { it.slideStatus == AnswerStatus.WRONG.id }
            .map { it.slideId }

        // Example: 10 steps with 3 correct, 2 wrong and 1 skipped gives 5 completed. The 5
        // unanswered slides are returned, and the skipped one has its exercise disabled.
        val completedSlidesIds = correctSlidesIds + wrongSlidesIds
        val totalCompletedCount = completedSlidesIds.size
        val totalWithout = steps.size
        val correctSlidesIdsCount = correctSlidesIds.size
        val wrongSlidesIdsCount = wrongSlidesIds.size

        // While answered and total counts differ, only the slides without a correct, completed or
        // wrong answer are returned.
        if (totalCompletedCount != totalWithout) {
            return Slides(
                totalCompletedCount,
                totalWithout,
                correctSlidesIdsCount,
                wrongSlidesIdsCount,
                steps
                    .filter { it.id !in completedSlidesIds }
                    .map { slide ->
                        val blocked = slide.id in skippedSlidesIds
                        // A slide whose exercise is null keeps a null exercise, because the safe
                        // call skips the copy.
                        slide.copy(
                            exercise = slide.exercise?.copy(
                                isEnabled = !blocked
                            )
                        )
                    }
            )
        }

        // When every step is answered, the resource's progress is deleted and all steps come back
        // with zero counts. An empty resource with no tags also lands here, since 0 equals 0.
        progressDao.deleteExercise(learningResourceId)
        return Slides(
            0,
            steps.size,
            0,
            0,
            steps,
        )
    }

    override suspend fun saveSlideAnswer(answer: SlideAnswer) {
        progressDao.saveTag(
            SlideProgress(
                slideId = answer.slideId,
                learningResourceId = answer.learningResourceId,
                slideStatus = answer.slideStatus.id
            )
        )
    }

    override suspend fun getLessons(parentId: String): Lessons = Lessons(
        null,
        getLearningResourcesByParentId(parentId).map { it.toLesson() }
    )

    override suspend fun isOfflineReady(): Boolean {
        // The device counts as offline-ready as soon as at least one content record is stored.
        return contentDao.countRecords() > 0
    }

    override suspend fun clearDownloads() {
        // Removes the entire files directory, including the directory itself. An exception is
        // logged rather than rethrown.
        val rootDir = context.filesDir

        if (rootDir.exists()) {
            try {
                rootDir.deleteRecursively()
            } catch (e: Exception) {
                SentryLogcatAdapter.e("DeleteDirectory", "Error deleting directory: ${e.message}")
            }
        }
    }

    override suspend fun deleteUnit(courseId: String, unitId: String) {
        // Collects descendants at every depth. Progress is removed only for those descendants,
        // while records are removed for the descendants plus the unit itself.
        val children = getLearningResourcesByParentIdRecursive(unitId)
        val deletedIds = children.map { it.id }

        progressDao.deleteExerciseIds(deletedIds)
        contentDao.deleteByIds(deletedIds + unitId)

        // Downloaded files for a unit live under the course folder, in a subfolder named after the
        // unit.
        val dir = File(context.filesDir, "$courseId/$unitId")

        if (dir.exists()) {
            try {
                dir.deleteRecursively()
            } catch (e: Exception) {
                SentryLogcatAdapter.e("DeleteDirectory", "Error deleting directory: ${e.message}")
            }
        }
    }

    override suspend fun getSections(parentId: String): Sections = Sections(
        null,
        getLearningResourcesByParentId(parentId)
            .map { resource ->
                resource.toSection().copy(
                    offlineBlocked = !resource.type.supportsOffline
                )
            }.toMutableList()
    )

    override suspend fun getLearningResources(courseId: String): Flow<List<LearningResource>> {
        // Each emission makes one searchRecords call per unit. Descendants here are only direct
        // children, and every unit is reported as downloaded.
        return contentDao.observeRecords(courseId)
            .map { units ->
                units
                    .map { unit -> unit.toDomain() }
                    .map { unit ->
                        unit.copy(
                            descendants = contentDao.searchRecords(unit.id)
                                .map { it.learningResource.toDomainMinified() },
                            downloadStatus = DownloadStatus.DOWNLOADED
                        )
                    }
            }
    }

    override suspend fun hasUnSyncedProgress(): Boolean {
        // Any stored exercise row at all counts as progress not yet synced.
        return progressDao.loadExercises().isNotEmpty()
    }

    suspend fun getLearningResourcesByParentId(parentId: String): List<LearningResource> {
        return contentDao.searchRecords(parentId).map { it.toDomain() }
    }

    suspend fun getLearningResourcesByParentIdRecursive(
        parentId: String
    ): List<LearningResource> {
        // Depth-first, with direct children listed before their subtrees. Example: if A has B and
        // C, and B has D, the result is [B, C, D].
        val direct = contentDao.searchRecords(parentId).map { it.toDomain() }
        return direct + direct.map {
            getLearningResourcesByParentIdRecursive(it.id)
        }.flatten()
    }
}
