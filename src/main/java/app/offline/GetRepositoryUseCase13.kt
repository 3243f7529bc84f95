/*
 * Invoking it creates a match between a user id and an opponent id and returns MatchData.
 */
package app.offline

import br.com.quavofen.newwizme.domain.MatchData

class GetRepositoryUseCase13(private val repository: MatchRepository) {
    suspend operator fun invoke(userId: String, opponentId: String): MatchData = repository.createNewMatch(userId, opponentId)
}
