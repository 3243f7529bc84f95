package app.offline

class GetProfileUseCase2(private val profileRepository: ProfileRepository) {
}
