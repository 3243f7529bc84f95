/*
 * Declares a single suspend Retrofit call that posts the login credentials and returns the token
 * body wrapped in a Response.
 */
package br.com.quavofen.newwizme.app.data.server.sponte

import br.com.quavofen.newwizme.app.data.server.sponte.model.SponteDataResponse
import br.com.quavofen.newwizme.domain.SponteLoginUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SponteService {
    @POST("api/Login")
    suspend fun sponteLogin(@Body user: SponteLoginUser): Response<SponteDataResponse>
}
