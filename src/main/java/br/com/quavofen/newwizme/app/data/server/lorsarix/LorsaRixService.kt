/*
 * Declares the Retrofit HTTP API for matches, players, statistics and answers. The list, lookup
 * and marking calls return `Response` wrappers, so callers must check the status code and body
 * themselves. Their results are then passed through the mappers in this package.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix

import br.com.quavofen.newwizme.app.data.server.progresstracking.model.SaveAnswerRequest
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.SaveAnswerResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.BattleStatisticsResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.CreateNewMatchRequest
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.FindUserResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.MatchResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.MatchesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call is a suspend function, so it must be invoked from a coroutine.
 */
interface LorsaRixService {
    /**
     * `page` defaults to 1 for the first page, while the mappers use 0 when the response has no
     * pagination.
     */
    @GET("games/{gameId}/matches/active")
    suspend fun getActiveMatches(
        @Path("gameId") gameId: String,
        @Query("page") page: Int = 1
    ): Response<MatchesResponse>

    @GET("games/{gameId}/matches/finished")
    suspend fun getFinishedMatches(
        @Path("gameId") gameId: String,
        @Query("page") page: Int = 1
    ): Response<MatchesResponse>

    @GET("players")
    suspend fun getUsers(
        @Query("search") search: String,
        @Query("page") page: Int = 1
    ): Response<FindUserResponse>

    @GET("matches/{matchId}")
    suspend fun getMatch(
        @Path("matchId") matchId: String
    ): Response<MatchResponse>

    @POST("matches")
    suspend fun createNewMatch(
        @Body request: CreateNewMatchRequest
    ): Response<MatchResponse>

    /**
     * Uses the same `players` endpoint as `getUsers`, but sends no page parameter.
     */
    @GET("players")
    suspend fun getUserTimes(
        @Query("search") search: String
    ): Response<FindUserResponse>

    /**
     * The response body is typed as `Unit?`, so only the status code carries information.
     */
    @GET("matches/{matchId}/players/mark-as-started")
    suspend fun markPlayerStatusAsStarted(
        @Path("matchId") matchId: String
    ): Response<Unit?>

    @GET("matches/{matchId}/players/mark-results-as-seen")
    suspend fun markSeeResults(
        @Path("matchId") matchId: String
    ): Response<Unit?>

    @GET("games/{gameId}/statistics")
    suspend fun getStatistics(
        @Path("gameId") gameId: String
    ): Response<BattleStatisticsResponse>

    /**
     * Returns the body type directly instead of `Response`, so with Retrofit suspend functions a
     * non-2xx reply throws `HttpException` rather than reaching the caller.
     */
    @POST("games/{gameId}/matches/{matchId}/slides/{slideId}/answers")
    suspend fun saveAnswer(
        @Body request: SaveAnswerRequest,
        @Path("gameId") gameId: String,
        @Path("matchId") matchId: String,
        @Path("slideId") slideId: String
    ): SaveAnswerResponse
}
