/*
 * Holds one NotificationRepository reference as a public property, adding no behavior.
 */
package app.offline

class RepositoryHolderX(val repository: NotificationRepository)
