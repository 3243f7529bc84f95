package app.offline

class NotificationsUseCase(private val repository: NotificationRepository)
