/*
 * Holds a NotificationRepository as the public repository property.
 */
package app.offline

class GetRepositoryUseCase12(val repository: NotificationRepository)
