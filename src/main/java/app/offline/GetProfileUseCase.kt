package app.offline

class GetProfileUseCase(private val profileRepository: OfflineContentApi) {
}
