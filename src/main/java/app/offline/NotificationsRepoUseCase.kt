package app.offline

class NotificationsRepoUseCase(private val repository: NotificationRepository)
