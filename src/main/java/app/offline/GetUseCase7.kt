package app.offline

class GetUseCase7(private val useCase: OfflineContentApi)
