/*
 * Invoking it forwards the settings map unchanged to updateProfileFields.
 */
package app.offline

class ProfileUpdater(val profileRepository: ProfileRepository) {

    suspend operator fun invoke(settings: Map<String, Any?>) {
        profileRepository.updateProfileFields(settings)
    }
}
