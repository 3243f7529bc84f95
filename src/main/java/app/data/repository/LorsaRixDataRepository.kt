/*
 * Implements a match repository on top of a remote match service, a content service and a local
 * database. Each method calls one service, unwraps the reply with JsonConverter.fromResult and
 * maps the remote model to a domain type with extension mappers. getMatch and getMatchSlides also
 * read the stored user from the database so they can set isOwner. getMatchSlides joins slide
 * content with the per-slide status from the match to get progress counts and the slides still
 * pending. The class keeps no state beyond the injected services and database, so its calls can be
 * made in any order.
 */
package app.data.repository

import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.getPendingDomainSlidesFromRemote
import br.com.quavofen.newwizme.app.data.server.progresstracking.toRequest
import br.com.quavofen.newwizme.app.data.server.lorsarix.LorsaRixService
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.CreateNewMatchRequest
import br.com.quavofen.newwizme.app.data.server.lorsarix.toActiveMatchesPaginationDomain
import br.com.quavofen.newwizme.app.data.server.lorsarix.toFinishedMatchesPaginationDomain
import br.com.quavofen.newwizme.app.data.server.lorsarix.toMatchDomain
import br.com.quavofen.newwizme.app.data.server.lorsarix.toStatisticsDomain
import br.com.quavofen.newwizme.app.data.server.lorsarix.toUserMatchesPaginationDomain
import br.com.quavofen.newwizme.domain.ActiveMatchesPagination
import br.com.quavofen.newwizme.domain.BattleMatchSlides
import br.com.quavofen.newwizme.domain.BattleStatistics
import br.com.quavofen.newwizme.domain.FinishedMatchesPagination
import br.com.quavofen.newwizme.domain.MatchData
import br.com.quavofen.newwizme.domain.SlideAnswer
import br.com.quavofen.newwizme.domain.UserMatchesPagination
import com.fullstory.instrumentation.InstrumentInjector
import br.com.quavofen.newwizme.app.data.server.NetworkException
import java.io.IOException
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import app.offline.MatchRepository

/**
 * Every call maps IOException to NetworkException. Any other exception from the service or
 * JsonConverter.fromResult reaches the caller as is.
 */
internal class LorsaRixDataRepository(
    private val lorsaRixService: LorsaRixService,
    private val contentManagementService: ContentManagementService,
    private val wizardDataBase: WizardDataBase
) : MatchRepository {

    /**
     * Builds the request from the two ids and maps only the data field of the unwrapped reply into
     * MatchData.
     */
    override suspend fun createNewMatch(userId: String, opponentId: String): MatchData {
        return try {
            JsonConverter.fromResult(
                lorsaRixService.createNewMatch(CreateNewMatchRequest(userId, opponentId))
            )
                .data
                .toMatchDomain()
        } catch (e: IOException) {
            // The caught IOException is not attached, so the caller sees only a new
            // NetworkException.
            throw NetworkException()
        }
    }

    /**
     * Query and page go to the service unchanged, and the whole unwrapped result, not a data
     * field, is mapped into the pagination type.
     */
    override suspend fun getUserMatches(query: String, page: Int): UserMatchesPagination {
        return try {
            JsonConverter.fromResult(lorsaRixService.getUsers(query, page))
                .toUserMatchesPaginationDomain()
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    /**
     * Same pattern as getUserMatches, keyed by user id and page.
     */
    override suspend fun getActiveMatches(userId: String, page: Int): ActiveMatchesPagination {
        return try {
            JsonConverter.fromResult(lorsaRixService.getActiveMatches(userId, page))
                .toActiveMatchesPaginationDomain()
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    /**
     * Same pattern, for the finished matches of a user.
     */
    override suspend fun getFinishedMatches(userId: String, page: Int): FinishedMatchesPagination {
        return try {
            JsonConverter.fromResult(lorsaRixService.getFinishedMatches(userId, page))
                .toFinishedMatchesPaginationDomain()
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    override suspend fun getMatch(matchId: String): MatchData {
        return try {
            val matchResponse = JsonConverter.fromResult(lorsaRixService.getMatch(matchId))
                .data
            // The stored user may be null, for example when no one is saved locally.
            val currentUser = wizardDataBase.exerciseDao().load()
            // Ownership is an id comparison: owner "u1" with stored user "u1" gives true. When
            // both the owner player and the stored user are missing, null == null also gives true.
            matchResponse
                .toMatchDomain()
                .copy(
                    isOwner = matchResponse.ownerPlayer?.id == currentUser?.id,
                )
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    /**
     * Unlike the pagination calls, only the data field of the reply is mapped.
     */
    override suspend fun getStatistics(userId: String): BattleStatistics {
        return try {
            JsonConverter.fromResult(lorsaRixService.getStatistics(userId))
                .data.toStatisticsDomain()
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    /**
     * The unwrapped value is discarded, because the call is made only so that an error reply
     * surfaces as an exception.
     */
    override suspend fun markSeeResults(matchId: String) {
        try {
            JsonConverter.fromResult(lorsaRixService.markSeeResults(matchId))
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    /**
     * Same pattern as markSeeResults; only errors matter.
     */
    override suspend fun markAsStarted(matchId: String) {
        try {
            JsonConverter.fromResult(lorsaRixService.markPlayerStatusAsStarted(matchId))
        } catch (e: IOException) {
            throw NetworkException()
        }
    }

    override suspend fun getMatchSlides(
        matchId: String,
        learningResourceId: String
    ): BattleMatchSlides {
        return try {
            // The content call comes first, and its IOException is converted by the same catch
            // block below.
            val slidesResponse = contentManagementService.getLearningResourceSlides(learningResourceId)

            // Unwraps the response as the other calls do, so an error response reaches the caller.
            val matchResponse = JsonConverter.fromResult(lorsaRixService.getMatch(matchId))
                .data

            // A null match yields an empty list, so all counts are zero and every content slide
            // stays pending.
            val playerSlidesResponse = matchResponse?.slides.orEmpty()

            val user = wizardDataBase.exerciseDao().load()

            // Both "correct" and "completed" count as correct answers.
            val correctIds =
                playerSlidesResponse.filter { it.status == "correct" || it.status == "completed" }
                    .map { it.id }

            // Slides with any other status are in neither list, so they are still treated as
            // pending.
            val wrongIds = playerSlidesResponse.filter { it.status == "wrong" }
                .map { it.id }

            // Slides already answered in this match are left out of the pending list
            val executedSlides = correctIds + wrongIds

            val correctCount = correctIds.size
            val incorrectCount = wrongIds.size
            // Statuses correct, completed, wrong and skipped give correctCount 2, incorrectCount 1
            // and totalSlides 3, which becomes currentSlide.
            val totalSlides = correctCount + incorrectCount

            // Falls back to MatchData("") when the match data is null, so callers always get
            // a match object.
            BattleMatchSlides(
                matchData = matchResponse?.let {
                    it.toMatchDomain().copy(isOwner = it.ownerPlayer?.id == user?.id)
                } ?: MatchData(""),
                currentSlide = totalSlides,
                correctAnswers = correctCount,
                wrongAnswers = incorrectCount,
                pendingSlides = slidesResponse.slides?.let {
                    // Nothing is skipped, and answered ids are passed as finished. Null content
                    // slides give an empty pendingSlides list.
                    it.getPendingDomainSlidesFromRemote(
                        skipList = emptyList(),
                        finishList = executedSlides
                    )
                }.orEmpty()
            )
        } catch (e: IOException) {
            // As in the other calls, an IOException becomes NetworkException. ApiException and any
            // other exception reach the caller unchanged.
            throw NetworkException()
        }
    }

    /**
     * The service result is not passed through JsonConverter.fromResult, and only ApiException is
     * caught here, so an IOException from this call is not turned into NetworkException.
     */
    override suspend fun saveAnswer(matchId: String, answer: SlideAnswer) {
        try {
            lorsaRixService.saveAnswer(
                answer.toRequest(),
                answer.learningResourceId,
                matchId,
                answer.slideId
            )
        } catch (e: ApiException) {
            // ApiException failures are logged and rethrown, so the caller learns the answer was not
            // saved. Other exceptions still propagate.
            InstrumentInjector.log_v("LorsaRixDataRepository", e.message.orEmpty())
            throw e
        }
    }
}
