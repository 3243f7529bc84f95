/*
 * Wraps the view model's mark-all-as-read call as a no-argument function object for click
 * handlers.
 */
package app.notifications

import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel

internal class ClearNotificationsAction(
    private val viewModel: NotificationsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.markAllAsRead()
    }
}
