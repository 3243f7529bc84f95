/*
 * Requests the details of a single notification by id. Success leaves notificationsState
 * untouched, including the local unread flags, and only a failure changes the screen by posting an
 * error message. Network failures and all other exceptions are handled the same way.
 */
package app.notifications

import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

internal class MarkAsReadCoroutine(
    private val viewModel: NotificationsViewModel, private val notificationId: String
) {

    suspend fun run() {
        try {
            viewModel.notificationsStore.repository.getNotificationDetails(notificationId)
        } catch (e: NetworkException) {
            // Setting hasLoaded lets NotificationsContent adopt the message below.
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e)),
            )
        } catch (e: java.lang.Exception) {
            viewModel.hasLoaded = true
            viewModel.notificationsState.value = viewModel.notificationsState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        }
    }
}
