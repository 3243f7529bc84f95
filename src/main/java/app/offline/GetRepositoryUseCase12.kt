package app.offline

class GetRepositoryUseCase12(private val repository: NotificationRepository)
