/*
 * Invoking it saves a slide answer through CourseRepository2 and returns that call's result.
 */
package app.offline

import br.com.quavofen.newwizme.domain.SlideAnswer

class GetUserUseCase(private val userRepository: CourseRepository2) {
    suspend operator fun invoke(answer: SlideAnswer) = userRepository.saveSlideAnswer(answer)
}
