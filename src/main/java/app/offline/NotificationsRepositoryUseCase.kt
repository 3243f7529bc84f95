/*
 * Holds a NotificationRepository in its public repository property and has no methods.
 */
package app.offline

class NotificationsRepositoryUseCase(val repository: NotificationRepository)
