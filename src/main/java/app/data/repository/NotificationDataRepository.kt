/*
 * Keeps a local notification store in step with a remote notifications service. Each write method
 * first calls the service and only then changes local rows through the database's courseDao,
 * passing the current time as a string. Reads come only from the local store: getNotifications
 * turns every list the DAO emits into domain objects. Every method that calls the service maps an
 * IOException to NetworkException.
 */
package app.data.repository

import app.content.model.Notification
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.app.data.server.notifications.NotificationsService
import br.com.quavofen.newwizme.app.data.server.notifications.model.MarkAllNotificationAsRequest
import br.com.quavofen.newwizme.app.data.server.notifications.model.MarkNotificationAsReadRequest
import br.com.quavofen.newwizme.app.data.server.notifications.model.NotificationsResponse
import br.com.quavofen.newwizme.app.data.server.notifications.toNotificationDomain
import br.com.quavofen.newwizme.app.data.server.notifications.toNotificationEntity
import app.offline.NotificationRepository
import br.com.quavofen.newwizme.domain.NotificationData
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.io.IOException
import java.time.LocalDateTime

class NotificationDataRepository(
    private val notificationsService: NotificationsService,
    private val database: WizardDataBase
) : NotificationRepository {

    /**
     * Marks one notification read on the server, then updates the local row with that id. If the
     * server call throws, the local update never runs.
     */
    override suspend fun getNotificationDetails(notificationId: String) {
        try {
            notificationsService.markNotificationAsRead(
                request = MarkNotificationAsReadRequest(
                    id = notificationId
                )
            )
            database.courseDao().updateItem(
                expiredAt = LocalDateTime.now().toString(),
                id = notificationId
            )
        } catch (exception: Exception) {
            // Only I/O failures become NetworkException; any other exception, including one from
            // the database call, is rethrown unchanged.
            if (exception is IOException) {
                throw NetworkException()
            } else
                throw exception
        }
    }

    /**
     * The server-side mark-all comes before removeItem, so a network failure leaves local data
     * untouched.
     */
    override suspend fun markAllRead() {
        try {
            notificationsService.markAsAllAsRead(
                request = MarkAllNotificationAsRequest()
            )
            database.courseDao().removeItem(
                expiredAt = LocalDateTime.now().toString(),
            )
        } catch (exception: Exception) {
            if (exception is IOException) {
                throw NetworkException()
            } else
                throw exception
        }
    }

    override suspend fun refreshNotifications() {
        try {
            val response = notificationsService.getNotifications()
            // The raw response is parsed into NotificationsResponse, and each entry of its data
            // list becomes an entity; all of them go to the DAO in one insertAll call, which gets
            // an empty list when the server returns none.
            val jsonModel = JsonConverter.fromResult<NotificationsResponse>(response)
            database.courseDao().insertAll(
                jsonModel.data.map { notification ->
                    notification.toNotificationEntity()
                }
            )
        } catch (exception: Exception) {
            if (exception is IOException) {
                throw NetworkException()
            } else
                throw exception
        }
    }

    /**
     * Tells the server all notifications are seen, then deletes local rows by a timestamp taken at
     * call time.
     */
    override suspend fun clearNotifications() {
        try {
            notificationsService.markAsAllAsSeen(
                request = MarkAllNotificationAsRequest()
            )
            database.courseDao().deleteItem(
                expiredAt = LocalDateTime.now().toString()
            )
        } catch (exception: Exception) {
            if (exception is IOException) {
                throw NetworkException()
            } else
                throw exception
        }
    }

    /**
     * Adapter: each list the DAO emits is mapped to NotificationData and forwarded to the outer
     * flow's collector.
     */
    private class NotificationListCollector constructor(
        private val collector: FlowCollector<List<NotificationData>>,
    ) : FlowCollector<List<Notification>> {

        override suspend fun emit(value: List<Notification>) {
            collector.emit(
                value = value.map { notification ->
                    notification.toNotificationDomain()
                }
            )
        }
    }

    /**
     * The flow is cold, so the DAO query starts only when it is collected, and each collector gets
     * its own subscription. The network is never contacted here.
     */
    override suspend fun getNotifications(): Flow<List<NotificationData>> = flow {
        database.courseDao().getAll().collect(
            collector = NotificationListCollector(this)
        )
    }
}
