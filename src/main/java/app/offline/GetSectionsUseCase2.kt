/*
 * Invoking it loads one page of a user's finished matches from MatchRepository as a
 * FinishedMatchesPagination result.
 */
package app.offline

import br.com.quavofen.newwizme.domain.FinishedMatchesPagination

class GetSectionsUseCase2(private val repository: MatchRepository) {
    suspend operator fun invoke(userId: String, page: Int): FinishedMatchesPagination = repository.getFinishedMatches(userId, page)
}
