package app.offline

import br.com.quavofen.newwizme.domain.Sections

class SectionsUseCase(private val courseRepository: CourseRepository) {

    /**
     * Passes the id unchanged to the course repository.
     */
    suspend fun getSections(id: String): Sections {
        return courseRepository.getSections(id)
    }
}
