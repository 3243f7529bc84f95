/*
 * Binds a nav controller and context so notification routing becomes a single-argument callback,
 * delegating to routeNotification.
 */
package app.injection

import android.content.Context
import app.home.navigation.NotificationRouteData
import app.home.navigation.routeNotification
import androidx.navigation.NavHostController

class NotificationRouteHandler(val navController: NavHostController, val context: Context) : (NotificationRouteData) -> Unit {
    override fun invoke(notificationRouteData: NotificationRouteData) {
        routeNotification(notificationRouteData, navController, context)
    }
}
