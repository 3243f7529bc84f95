/*
 * Declares the single Retrofit call that exchanges a refresh token for a new LoginResponse, in an
 * interface separate from IAMService.
 */
package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.LoginResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.RefreshTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshTokenService {

    @POST("token/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<LoginResponse>
}
