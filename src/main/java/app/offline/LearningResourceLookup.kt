/*
 * Fetches a learning resource by id, delegating directly to the course repository's
 * getLearningResource2.
 */
package app.offline

import br.com.quavofen.newwizme.domain.LearningResource

class LearningResourceLookup(
    private val courseRepository: CourseRepository
) {

    suspend fun getLearningResource(id: String): LearningResource {
        return courseRepository.getLearningResource2(id)
    }
}
