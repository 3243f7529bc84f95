/*
 * Clears the notifications in the view model's cache repository; any Exception is caught and its
 * message logged through SentryLogcatAdapter rather than rethrown.
 */
package app.notifications

import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import io.sentry.android.core.SentryLogcatAdapter

suspend fun markAsSeenNotificationCoroutine(viewModel: NotificationsViewModel) {
    try {
        viewModel.notificationsCache.repository.clearNotifications()
    } catch (error: Exception) {
        SentryLogcatAdapter.e(
            "NotificationsViewModel",
            "markAsSeenNotification: " + error.message
        )
    }
}
