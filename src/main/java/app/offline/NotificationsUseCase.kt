/*
 * Wraps a NotificationRepository in a public property without adding any methods.
 */
package app.offline

class NotificationsUseCase(val repository: NotificationRepository)
