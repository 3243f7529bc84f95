/*
 * Builds an Avatar by reading the current avatar url from the BFF profile and pairing it with the
 * avatar list from the content service through AvatarDataMapper. getAvatar stores that url in this
 * instance, and getDefaultAvatars reads it without calling the profile, so before the first
 * successful getAvatar it passes an empty string.
 */
package app.data.repository

import app.offline.AvatarRepository
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.AvatarDataMapper
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService
import br.com.quavofen.newwizme.domain.Avatar
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException

class AvatarDataRepository(
    private val contentService: ContentManagementService,
    private val bffService: BFFService,
) : AvatarRepository {

    private var avatarUrl: String = ""

    override suspend fun getAvatar(): Avatar {
        return try {
            val response = JsonConverter.fromResult(bffService.getProfile())
            // Only the first profile item is read; null data, an empty list or a null avatar all
            // yield an empty url, which also replaces any url stored before.
            avatarUrl = response.data?.firstOrNull()?.avatar ?: ""
            AvatarDataMapper.avatarResponseToAvatarEntity(
                avatarUrl,
                JsonConverter.fromResult(contentService.getAvatars())
            )
        } catch (exception: IOException) {
            // Only IOException becomes NetworkException; any other error is thrown as is.
            throw NetworkException()
        }
    }

    // Reuses the avatar url remembered by the last call to getAvatar().
    override suspend fun getDefaultAvatars(): Avatar {
        return try {
            AvatarDataMapper.avatarResponseToAvatarEntity(
                avatarUrl,
                JsonConverter.fromResult(contentService.getAvatars())
            )
        } catch (exception: IOException) {
            throw NetworkException()
        }
    }
}
