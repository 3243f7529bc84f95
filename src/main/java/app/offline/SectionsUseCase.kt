package app.offline

import br.com.quavofen.newwizme.domain.Sections
import exceptions.SectionFetchException

class SectionsUseCase(private val courseRepository: CourseRepository) {

    /**
     * Passes the id unchanged to the course repository; no sections throws SectionFetchException.
     */
    suspend fun getSections(id: String): Sections {
        return courseRepository.getSections(id) ?: throw SectionFetchException()
    }
}
