/*
 * Retrofit interface for the student management endpoints: schools near a location or in a city,
 * states and their cities, reading and replacing study goals, and weekly user times. Every call is
 * a suspend function returning Response. Because of that, HTTP error statuses do not throw, and
 * callers must check isSuccessful and the body themselves.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement

import br.com.quavofen.newwizme.app.data.server.bff.model.SchoolsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.CitiesResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsRequest
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.StatesResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.UserTimesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StudentManagementService {
    /**
     * Retrofit leaves null latitude or longitude out of the query string. When no page is given,
     * page 1 is sent.
     */
    @GET("schools")
    suspend fun getSchools(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("page") page: Int = 1
    ): Response<SchoolsResponse>

    /**
     * cityId is inserted into the path and URL-encoded by Retrofit.
     */
    @GET("cities/{cityId}/schools")
    suspend fun getSchoolsByCity(
        @Path("cityId") cityId: String,
        @Query("page") page: Int = 1
    ): Response<SchoolsResponse>

    @GET("states")
    suspend fun getStates(): Response<StatesResponse>

    @GET("states/{stateId}/cities")
    suspend fun getCities(
        @Path("stateId") stateId: String
    ): Response<CitiesResponse>

    @GET("goals")
    suspend fun getGoals(): Response<GoalsResponse>

    /**
     * Atualiza as metas do usuário.
     * Recebe o corpo da requisição pronto para a API.
     */
    @PUT("goals")
    suspend fun putGoals(@Body goals: GoalsRequest): Response<GoalsResponse>

    /**
     * Both dates are sent as plain strings, and nothing here checks their format.
     */
    @GET("users/times")
    suspend fun getUserTimes(
        @Query("start_week_date") startWeekDate: String,
        @Query("end_week_date") endWeekDate: String
    ): Response<UserTimesResponse>
}
