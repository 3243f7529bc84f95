package app.offline

import br.com.quavofen.newwizme.domain.SlideAnswer

/**
 * Holds one CourseRepository2 reference; invoking it sends the answer to the server at once.
 */
class CourseHolder(val courseRepository: CourseRepository2) {
    suspend operator fun invoke(answer: SlideAnswer) = courseRepository.hasSlideAnswer(answer)
}
