package app.offline

import app.data.repository.VideoCard

/**
 * Both calls return lists of VideoCard, unlike AvatarRepository, which returns a single Avatar.
 */
interface AvatarSource {
    suspend fun getAvatar(): List<VideoCard>
    suspend fun getDefaultAvatars(): List<VideoCard>
}
