/*
 * Returns the Profile loaded by the injected ProfileRepository, suspending until the call
 * finishes.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Profile

class GetProfileUseCase3(private val profileRepository: ProfileRepository) {

    suspend fun getProfile(): Profile = profileRepository.getProfile()
}
