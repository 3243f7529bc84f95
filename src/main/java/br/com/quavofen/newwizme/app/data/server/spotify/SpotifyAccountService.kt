/*
 * Requests an app-level Spotify access token with the client credentials grant, sent form-encoded
 * with a Basic Authorization header.
 */
package br.com.quavofen.newwizme.app.data.server.spotify

import br.com.quavofen.newwizme.app.data.server.spotify.model.SpotifyAccountResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Placed after "Basic " in token()'s default Authorization header.
 */
private const val SPOTIFY_CLIENT_CREDENTIALS = "YOUR_SPOTIFY_CLIENT_CREDENTIALS"

/**
 * Spotify accounts: an app token (client credentials flow) for the playlist calls.
 */
interface SpotifyAccountService {

    /**
     * Both parameters have defaults, so token() can be called with no arguments; the raw Response
     * is returned, so callers must check its status themselves.
     */
    @FormUrlEncoded
    @POST("api/token")
    suspend fun token(
        @Header("Authorization") authorization: String = "Basic $SPOTIFY_CLIENT_CREDENTIALS",
        @Field("grant_type") grantType: String = "client_credentials",
    ): Response<SpotifyAccountResponse>
}
