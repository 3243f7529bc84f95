/*
 * Declares suspending course data access: listing and updating courses, plus id-based lookups of
 * lessons, sections, slides and learning resources.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Course
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.Lessons
import br.com.quavofen.newwizme.domain.Sections
import br.com.quavofen.newwizme.domain.Slides

interface CourseRepository {

    suspend fun getCourses(): List<Course>

    suspend fun updateCourse(course: Course)

    /**
     * The lookups from here on return nullable results except getLearningResource2, so callers
     * must handle a missing lesson set, section set, slide set or resource list.
     */
    suspend fun getLessons(id: String): Lessons?

    suspend fun getSections(id: String): Sections?

    suspend fun getSlides(id: String, section: Int?): Slides?

    suspend fun getSlidesByPage(id: String, page: Int?): Slides?

    suspend fun getLearningResources(id: String): List<LearningResource>?

    suspend fun getLearningResource2(id: String): LearningResource

}
