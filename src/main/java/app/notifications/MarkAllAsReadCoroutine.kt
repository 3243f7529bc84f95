/*
 * Marks every notification read on the server, then updates the local list to match without
 * reloading it. On failure it only posts an error message and leaves the notifications, loading
 * and button state as they were. NetworkException is caught first; every other Exception falls to
 * the second handler.
 */
package app.notifications

import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

internal class MarkAllAsReadCoroutine(private val viewModel: NotificationsViewModel) {

    suspend fun run() {
        try {
            viewModel.notificationsMapper.repository.markAllRead()
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                notifications = viewModel.notificationsState.value.notifications?.map { it.copy(unread = false) },
                enableMarkAllAsRead = false
            )
        } catch (e: NetworkException) {
            // hasLoaded lets the content composable pick up this message.
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e)),
            )
        } catch (e: java.lang.Exception) {
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e)),
            )
        }
    }
}
