package app.offline

class GetUseCase4(private val useCase: OfflineContentApi)
