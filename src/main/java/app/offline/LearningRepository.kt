/*
 * Declares the suspending operations for learning content: reading a resource, slides, lessons,
 * sections or a Flow of resources by id, saving slide answers, checking for unsynced progress, and
 * removing downloads for one unit or all at once. It extends OfflineStatusProvider and restates
 * isOfflineReady as an override.
 */
package app.offline

import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Sections
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.Slides
import kotlinx.coroutines.flow.Flow

interface LearningRepository : OfflineStatusProvider {
    suspend fun getLearningResource(id: String): LearningResource

    suspend fun getSlides(id: String): Slides

    suspend fun saveSlideAnswer(slideAnswer: SlideAnswer)

    suspend fun getLessons(id: String): Lessons

    suspend fun hasUnSyncedProgress(): Boolean

    suspend fun clearDownloads()

    suspend fun deleteUnit(courseId: String, unitId: String)

    suspend fun getSections(id: String): Sections

    suspend fun getLearningResources(id: String): Flow<List<LearningResource>>

    override suspend fun isOfflineReady(): Boolean
}
