/*
 * Defines the home screen route, nested under the home tab's route.
 */
package app.home

import app.home.navigation.Tab

object HomeRoute {
    val route = "${Tab.HomeTab.route}/home_screen"
}
