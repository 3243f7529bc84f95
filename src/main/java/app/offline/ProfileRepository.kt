/*
 * Declares suspending profile operations: reading the profile or user, saving a whole profile,
 * single-field name and email updates, and a partial update from a key-to-value map.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Profile
import br.com.quavofen.newwizme.domain.ProfileTheme
import br.com.quavofen.newwizme.domain.User

interface ProfileRepository {
    suspend fun getProfile(): Profile
    suspend fun getUser2(): User
    suspend fun saveProfile(profile: Profile)
    /**
     * Applies a theme pack and reports the outcome as a Boolean.
     */
    suspend fun applyProfileTheme(themePack: ProfileTheme): Boolean
    suspend fun updateName(name: String)
    suspend fun updateEmail(email: String)
    suspend fun updateProfileFields(settings: Map<String, Any?>)
}
