/*
 * Dispatches a notification by type. Category-based types navigate the NavController to the
 * achievements route, match-related types start LorsaRixActivity in a new task, and WEB_VIEW opens
 * the launch URL. Both navigationController and context may be null, and a branch that lacks the
 * one it needs does nothing. A missing category also does nothing. Types not listed fall to an
 * empty else.
 */
package app.home.navigation

import app.progress.navigation.AchievementsNavigation
import android.content.Context
import android.content.Intent
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixActivity
import br.com.quavofen.newwizme.domain.NotificationType
import androidx.navigation.NavController

fun routeNotification(notificationRouteData: NotificationRouteData, navigationController : NavController?, context: Context?) {
  when (notificationRouteData.type) {

    NotificationType.CATEGORY_UNLOCKED -> {
      // Example: a category id of 7 yields the route ACHIEVEMENTS_ROUTE?achievement_category_id=7,
      // navigated with NavigateToBenefitsAction's pop and restore options.
      notificationRouteData.category?.let { category ->
        navigationController?.navigate("${AchievementsNavigation.ACHIEVEMENTS_ROUTE}?achievement_category_id=${category.id}", NavigateToBenefitsAction(navigationController))
      }
    }
    NotificationType.YOU_HAVE_BEEN_CHALLENGED,
    NotificationType.YOUR_TIME_IS_OVER,
    NotificationType.YOUR_GAME_WAS_CANCELLED,
    NotificationType.YOU_ARE_THE_CHAMPION,
    NotificationType.GET_EVEN -> {
      if (context != null) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; a missing gameId or
        // matchId is passed as an empty string.
        context.startActivity(
          LorsaRixActivity.createIntent(
            context,
            notificationRouteData.gameId ?: "",
            notificationRouteData.matchId ?: ""
          ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
          context.makeFadeOutBundle()
        )
      }
    }
    NotificationType.BADGE_OBTAINED -> {
      notificationRouteData.category?.let { category ->
        navigationController?.navigate("${AchievementsNavigation.ACHIEVEMENTS_ROUTE}?achievement_category_id=${category.id}", NavigateToBenefitsAction(navigationController))
      }
    }
    NotificationType.WEB_VIEW -> {
      context?.let { openWebView(it, notificationRouteData.launchUrl) }
    }
    NotificationType.EGG_OBTAINED -> {
      notificationRouteData.category?.let { category ->
        navigationController?.navigate("${AchievementsNavigation.ACHIEVEMENTS_ROUTE}?achievement_category_id=${category.id}", NavigateToBenefitsAction(navigationController))
      }
    }
    else -> {
    }
  }
}
