/*
 * Exposes a NotificationRepository through a public property and adds no behavior.
 */
package app.offline

class NotificationsRepoUseCase(val repository: NotificationRepository)
