/*
 * Saves a slide answer under a match id through MatchRepository and returns that call's result.
 */
package app.offline

import br.com.quavofen.newwizme.domain.SlideAnswer

class GetSectionsUseCase(private val repository: MatchRepository) {
    suspend fun saveAnswer(matchId: String, answer: SlideAnswer) = repository.saveAnswer(matchId, answer)
}
