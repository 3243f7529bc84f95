/*
 * Invoking it fetches one page of a user's active matches from MatchRepository as an
 * ActiveMatchesPagination result.
 */
package app.offline

import br.com.quavofen.newwizme.domain.ActiveMatchesPagination

class GetRepositoryUseCase14(private val repository: MatchRepository) {
    suspend operator fun invoke(userId: String, page: Int): ActiveMatchesPagination = repository.getActiveMatches(userId, page)
}
