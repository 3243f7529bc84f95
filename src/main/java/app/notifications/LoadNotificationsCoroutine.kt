/*
 * Loads the notification list and keeps the screen state in step with it. A separate coroutine is
 * started first to mark notifications as seen, then the repository is refreshed and its
 * notification stream is collected, with every emitted list replacing the whole state. Network and
 * server failures leave the current list in place and post an error message; any other exception
 * propagates to the caller.
 */
package app.notifications

import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.NotificationData
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

internal class LoadNotificationsCoroutine(private val viewModel: NotificationsViewModel) {

    suspend fun run() {
        try {
            // Started with launch, so it runs alongside the refresh without being awaited, and its
            // failures do not reach this try block.
            viewModel.launch { markAsSeenNotificationCoroutine(viewModel) }
            viewModel.notificationsRepository.repository.refreshNotifications()
            // collect suspends for as long as the stream emits. Each list builds a fresh state, so
            // loading returns to false and the message returns to its default. For example, two
            // items with one unread give enableMarkAllAsRead = true.
            viewModel.notificationsSource.repository.getNotifications().collect { list: List<NotificationData> ->
                val hasUnread = list.any { it.unread }
                viewModel.notificationsState.value = NotificationsState(
                    notifications = list,
                    enableMarkAllAsRead = hasUnread
                )
            }
        } catch (e: NetworkException) {
            // Setting hasLoaded lets NotificationsContent adopt the new error message.
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                loading = false,
                message = Message.new(ErrorMapper.getErrorMessage(e)),
            )
        } catch (e: ServerException) {
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                loading = false,
                message = Message.new(ErrorMapper.getErrorMessage(e)),
            )
        }
    }
}
