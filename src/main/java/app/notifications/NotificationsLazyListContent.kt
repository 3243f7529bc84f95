/*
 * Fills a lazy list with one item per notification and hands each row to a single
 * NotificationItemContent.
 */
package app.notifications

import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.NotificationData
import androidx.compose.foundation.lazy.LazyListScope

internal class NotificationsLazyListContent(
    private val notifications: List<NotificationData>,
    private val viewModel: NotificationsViewModel,
    private val onNotificationClick: (NotificationRouteData) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyListScope: LazyListScope
    ) {
        // One row renderer is built for each call and shared by all rows.
        val itemContent = NotificationItemContent(notifications, viewModel, onNotificationClick)
        // Arguments are positional: with a null key function, items are keyed by position, and the
        // mapper acts as the content type, which is null for every index.
        lazyListScope.items(
            notifications.size,
            null,
            ItemKeyMapper(NullKeyProvider, notifications)
        ) { index ->
            with(itemContent) { invoke(index) }
        }
    }
}
