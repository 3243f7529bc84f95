/*
 * Builds lists of VideoCard entries from Spotify and YouTube playlists. The Spotify path first
 * fetches an access token, then requests playlists with it as a bearer header. The YouTube path
 * lists one channel's playlists, then fetches each playlist's details to pick its first video.
 * Every response passes through JsonConverter.fromResult, and both methods map IOException to
 * NetworkException.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.spotify.SpotifyAccountService
import br.com.quavofen.newwizme.app.data.server.spotify.SpotifyPlaylistService
import br.com.quavofen.newwizme.app.data.server.spotify.model.SpotifyAccountResponse
import br.com.quavofen.newwizme.app.data.server.spotify.model.SpotifyPlaylistResponse
import br.com.quavofen.newwizme.app.data.server.youtube.YoutubeService
import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeDataDetailsResponse
import br.com.quavofen.newwizme.app.data.server.youtube.model.YoutubeDataResponse
import java.io.IOException

private const val YOUTUBE_API_KEY = "YOUR_GOOGLE_API_KEY"

class HomePlaylistDataRepository(
    private val youtubeService: YoutubeService,
    private val spotifyAccountService: SpotifyAccountService,
    private val spotifyPlaylistService: SpotifyPlaylistService
) : app.offline.AvatarSource  {

    override suspend fun getSpotifyPlaylist(): List<VideoCard> {
        return try {
            // A new token is requested on every call, because nothing here caches it between
            // calls.
            val token = JsonConverter.fromResult<SpotifyAccountResponse>(spotifyAccountService.token()).accessToken
            JsonConverter.fromResult<SpotifyPlaylistResponse>(
                spotifyPlaylistService.getPlaylist(bearer = "Bearer $token")
            ).items.map {
                    // Spotify cards carry the playlist's external Spotify URL as idPlayList and an
                    // empty idVideo. For a playlist with no images, first() throws
                    // NoSuchElementException, which is rethrown unchanged.
                    VideoCard(
                        title = it.name,
                        urlBackground = it.images.first().url,
                        idPlayList = it.externalUrls.spotify,
                        idVideo = ""
                    )
                }
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
    }

    override suspend fun getYoutubePlaylist(): List<VideoCard> {
        return try {
            // The channel id is fixed, so only that channel's playlists are listed. A failure in
            // any per-playlist details request aborts the whole list.
            JsonConverter.fromResult<YoutubeDataResponse>(
                youtubeService.obtainYoutubePlaylist(
                    channelId = "UCafACn54HZ2-grujAus997Q",
                    key = YOUTUBE_API_KEY
                )
            ).items.map {
                    // Makes one details request per playlist, in sequence; an empty playlist
                    // yields an empty video id.
                    val videoId = JsonConverter.fromResult<YoutubeDataDetailsResponse>(
                        youtubeService.obtainYoutubePlaylistDetails(playlistId = it.id, key = YOUTUBE_API_KEY)
                    ).items.firstOrNull()
                        ?.snippet?.resourceId?.videoId ?: ""
                    // idPlayList holds the playlist id and idVideo holds the first video's id; a
                    // missing title or thumbnail becomes an empty string.
                    VideoCard(
                        title = it.snippet.title ?: "",
                        urlBackground = it.snippet.thumbnails?.high?.url ?: "",
                        idPlayList = it.id,
                        idVideo = videoId
                    )
                }
        } catch (e: Exception) {
            // Only IOException is wrapped, so JSON and mapping errors keep their own type.
            throw if (e is IOException) NetworkException() else e
        }
    }

}
