package app.offline

import br.com.quavofen.newwizme.domain.User

/**
 * Holds one ProfileRepository reference; getUser reads the signed-in user through it.
 */
class ProfileHolder(val profileRepository: ProfileRepository) {

    suspend fun getUser(): User = profileRepository.getUser2()
}
