/*
 * Declares suspending battle-match operations: creating a match for a user and opponent, reading
 * one match or its slides for a learning resource, recording answers and the started and
 * results-seen marks, and reading paged lists and statistics. Each per-match call is keyed by the
 * match id string.
 */
package app.offline

import br.com.quavofen.newwizme.domain.ActiveMatchesPagination
import br.com.quavofen.newwizme.domain.BattleMatchSlides
import br.com.quavofen.newwizme.domain.BattleStatistics
import br.com.quavofen.newwizme.domain.FinishedMatchesPagination
import br.com.quavofen.newwizme.domain.MatchData
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.UserMatchesPagination

interface MatchRepository {

    suspend fun markSeeResults(matchId: String, )

    suspend fun getMatch(matchId: String): MatchData

    suspend fun saveAnswer(matchId: String, answer: SlideAnswer)

    suspend fun markAsStarted(matchId: String)

    suspend fun createNewMatch(userId: String, opponentId: String): MatchData

    suspend fun getMatchSlides(matchId: String, learningResourceId: String): BattleMatchSlides

    /**
     * Pages through matches found by a free-text query instead of a user id.
     */
    suspend fun getUserMatches(query: String, page: Int): UserMatchesPagination

    /**
     * Paged active matches for one user; the page number is handed to the implementation as is.
     */
    suspend fun getActiveMatches(userId: String, page: Int): ActiveMatchesPagination

    suspend fun getFinishedMatches(userId: String, page: Int): FinishedMatchesPagination

    suspend fun getStatistics(
        userId: String,
    ): BattleStatistics
}
