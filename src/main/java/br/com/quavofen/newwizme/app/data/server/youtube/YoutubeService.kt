/*
 * Retrofit interface for two YouTube Data API list calls. One lists a channel's playlists, and the
 * other lists the items of one playlist, so a playlist id from the first call feeds the second.
 * Both calls default part to PART and page size to MAX_RESULT, and the caller must always pass the
 * API key.
 */
package br.com.quavofen.newwizme.app.data.server.youtube

import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeConstants.MAX_RESULT
import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeConstants.PART
import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeDataDetailsResponse
import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeDataResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeService {

    @GET("playlists")
    suspend fun obtainYoutubePlaylist(
        @Query("part") part: String = PART,
        @Query("channelId") channelId: String,
        @Query("maxResults") maxResults: Int = MAX_RESULT,
        @Query("key") key: String
    ): Response<YoutubeDataResponse>

    /**
     * Each returned item's snippet.resourceId carries the video id of one playlist entry.
     */
    @GET("playlistItems")
    suspend fun obtainYoutubePlaylistDetails(
        @Query("part") part: String = PART,
        @Query("playlistId") playlistId: String,
        @Query("maxResults") maxResults: Int = MAX_RESULT,
        @Query("key") key: String
    ): Response<YoutubeDataDetailsResponse>


}
