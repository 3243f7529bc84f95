package app.offline

class GetProfileUseCase3(private val profileRepository: ProfileRepository) {
}
