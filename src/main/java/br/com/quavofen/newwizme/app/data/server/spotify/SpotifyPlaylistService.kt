package br.com.quavofen.newwizme.app.data.server.spotify

import br.com.quavofen.newwizme.app.data.server.spotify.model.SpotifyPlaylistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

private const val SPOTIFY_USER_ID = "YOUR_SPOTIFY_USER_ID"

/**
 * The public playlists of the app's Spotify user; bearer is "Bearer <token from SpotifyAccountService>".
 */
interface SpotifyPlaylistService {

    @GET("v1/users/{userId}/playlists")
    suspend fun getPlaylist(
        @Header("Authorization") bearer: String,
        @Path("userId") userId: String = SPOTIFY_USER_ID,
        @Query("limit") limit: Int = 4,
    ): Response<SpotifyPlaylistResponse>
}
