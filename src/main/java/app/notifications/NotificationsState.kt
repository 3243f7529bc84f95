/*
 * Immutable screen state whose defaults mean nothing loaded yet: null list, no spinner, message id
 * 0, button disabled.
 */
package app.notifications

import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.NotificationData

data class NotificationsState(
    val notifications: List<NotificationData>? = null,
    val loading: Boolean = false,
    val message: Message = Message(0L, null),
    val enableMarkAllAsRead: Boolean = false,
)
