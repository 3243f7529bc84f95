/*
 * Declares two suspending reads that each return a list of VideoCard items.
 */
package app.offline

import app.data.repository.VideoCard

interface AvatarSource {
    suspend fun getSpotifyPlaylist(): List<VideoCard>
    suspend fun getYoutubePlaylist(): List<VideoCard>
}
