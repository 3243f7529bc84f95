/*
 * Invoking it with a match id calls markSeeResults on the match repository.
 */
package app.offline

class SyncUseCase(private val repository: MatchRepository) {
    suspend operator fun invoke(matchId: String) = repository.markSeeResults(matchId)
}
