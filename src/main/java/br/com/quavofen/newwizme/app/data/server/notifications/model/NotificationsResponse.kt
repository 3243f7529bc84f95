/*
 * Wraps notifications in a data list; the list itself is non-null and has no default.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

data class NotificationsResponse(
    val data: List<NotificationResponse>,
)
