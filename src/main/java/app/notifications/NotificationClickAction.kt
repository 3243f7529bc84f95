/*
 * Handles a tap on one notification by marking it read through the view model, then navigating
 * only when its type allows redirection, with its type, badge category, match id and game id.
 */
package app.notifications

import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.NotificationData

internal class NotificationClickAction(
    private val viewModel: NotificationsViewModel,
    private val data: NotificationData,
    private val onNavigate: (NotificationRouteData) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // The notification is marked read even when no navigation follows.
        viewModel.markAsRead(data.id)
        if (data.type.hasRedirection) {
            onNavigate(
                NotificationRouteData(
                    type = data.type,
                    category = data.achievementBadgeCategory,
                    matchId = data.matchId,
                    gameId = data.gameId
                )
            )
        }
    }
}
