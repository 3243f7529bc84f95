/*
 * Retrofit suspend endpoints for fetching notifications and marking them read or seen. Only
 * getNotifications returns a Response, so its HTTP status can be inspected by the caller.
 */
package br.com.quavofen.newwizme.app.data.server.notifications

import br.com.quavofen.newwizme.app.data.server.notifications.model.MarkAllNotificationAsRequest
import br.com.quavofen.newwizme.app.data.server.notifications.model.MarkNotificationAsReadRequest
import br.com.quavofen.newwizme.app.data.server.notifications.model.NotificationsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface NotificationsService {

    @GET("notifications")
    suspend fun getNotifications(): Response<NotificationsResponse>

    /**
     * These calls return Unit, so Retrofit throws on a non-2xx reply.
     */
    @PATCH("notifications/markAsRead")
    suspend fun markAsAllAsRead(@Body request: MarkAllNotificationAsRequest)
    @PATCH("notifications/markAsSeen")
    suspend fun markAsAllAsSeen(@Body request: MarkAllNotificationAsRequest)

    /**
     * Sends a single notification id rather than the bulk markAll body.
     */
    @PATCH("notifications/markasread")
    suspend fun markNotificationAsRead(@Body request: MarkNotificationAsReadRequest)
}
