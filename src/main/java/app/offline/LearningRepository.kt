package app.offline

import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Sections
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.Slides
import kotlinx.coroutines.flow.Flow

interface LearningRepository {
    suspend fun getLearningResource(id: String): LearningResource

    suspend fun getSlides(id: String): Slides

    suspend fun saveSlideAnswer(slideAnswer: SlideAnswer)

    suspend fun getLessons(id: String): Lessons

    suspend fun hasPendingAnswers(): Boolean

    suspend fun syncProgress()

    /**
     * FetchOfflineContent calls this with the course and unit whenever fetching offline content
     * fails.
     */
    suspend fun updateProgress(courseId: String, unitId: String)

    suspend fun getSections(id: String): Sections

    suspend fun getLearningResources(id: String): Flow<List<LearningResource>>

    suspend fun isOfflineReady(): Boolean
}
