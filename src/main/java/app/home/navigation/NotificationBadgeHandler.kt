/*
 * Turns an obtained badge's category into a BADGE_OBTAINED route request for routeNotification,
 * which then opens the achievements route filtered by that category's id.
 */
package app.home.navigation

import android.content.Context
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.NotificationType
import androidx.navigation.NavHostController

class NotificationBadgeHandler(private val navigationController: NavHostController,private val context: Context): (AchievementBadgeCategory) -> Unit{
  override fun invoke(category: AchievementBadgeCategory) {
    routeNotification(
      NotificationRouteData(
        type = NotificationType.BADGE_OBTAINED,
        category = category
      ), navigationController, context
    )
  }
}
