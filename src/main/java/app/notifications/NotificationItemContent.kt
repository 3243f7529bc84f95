/*
 * Draws one row of the notifications list: the notification at a given index, then a themed
 * divider. Each row gets its own click action, built from the shared view model and navigation
 * callback.
 */
package app.notifications

import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.NotificationData
import app.home.navigation.NotificationRouteData
import app.theme.LocalColors
import app.theme.divider

internal class NotificationItemContent(
    private val notifications: List<NotificationData>,
    private val viewModel: NotificationsViewModel,
    private val onNotificationClick: (NotificationRouteData) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(
        index: Int
    ) {
        // Indexes into the list captured at construction, so an index past its end throws.
        val data = notifications[index]
        NotificationItem(
            data,
            NotificationClickAction(viewModel, data, onNotificationClick)
        )
        // Every row, including the last one, is followed by a divider.
        Divider(
            color = LocalColors.current.divider,
            thickness = dimensionResource(R.dimen.divider_thickness)
        )
    }
}
