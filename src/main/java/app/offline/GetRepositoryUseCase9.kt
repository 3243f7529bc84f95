/*
 * Invoking it saves a slide answer through LearningRepository, returning whatever that call
 * returns.
 */
package app.offline

import br.com.quavofen.newwizme.domain.SlideAnswer

class GetRepositoryUseCase9(private val repository: LearningRepository) {
    suspend operator fun invoke(answer: SlideAnswer) = repository.saveSlideAnswer(answer)
}
