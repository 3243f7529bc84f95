package app.offline

class NotificationsRepositoryUseCase(private val repository: NotificationRepository)
