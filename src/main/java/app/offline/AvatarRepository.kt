/*
 * Declares suspending reads of the current avatar and of default avatars, both typed Avatar.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Avatar

interface AvatarRepository {

    suspend fun getAvatar(): Avatar

    suspend fun getDefaultAvatars(): Avatar
}
