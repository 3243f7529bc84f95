/*
 * Declares suspending course operations: course interactions are saved, listed while pending and
 * marked synced one by one; slide answers are saved and can be checked for with hasSlideAnswer;
 * progress is read per course and user id.
 */
package app.offline

import app.content.model.SlideAnswer2
import br.com.quavofen.newwizme.domain.CourseInteractions
import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.SlideAnswer

interface CourseRepository2 {
    suspend fun saveCourseInteraction(interaction: SlideAnswer2)
    /**
     * Returns the interactions saved but not yet passed to markInteractionSynced.
     */
    suspend fun getPendingInteractions(): List<SlideAnswer2>
    suspend fun markInteractionSynced(interaction: SlideAnswer2)
    suspend fun getCourseProgress(courseId: String, userId: String): CourseProgress
    suspend fun saveSlideAnswer(answer: SlideAnswer)
    suspend fun hasSlideAnswer(answer: SlideAnswer): Boolean
    suspend fun getCourseInteractions(courseId: String): CourseInteractions
}
