/*
 * Saves the given Profile through ProfileRepository, returning nothing once the save call
 * completes.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Profile

class UpdateProfileUseCase(private val profileRepository: ProfileRepository) {
    suspend fun updateProfile(profile: Profile) {
        profileRepository.saveProfile(profile)
    }
}
