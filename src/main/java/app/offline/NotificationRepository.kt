/*
 * Declares suspending notification operations: fetching details by id, marking all as read,
 * clearing, refreshing, and getting a Flow of notification lists.
 */
package app.offline

import br.com.quavofen.newwizme.domain.NotificationData
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {

    suspend fun getNotificationDetails(id: String)

    suspend fun markAllRead()

    suspend fun clearNotifications()

    suspend fun refreshNotifications()

    suspend fun getNotifications(): Flow<List<NotificationData>>
}
