/*
 * Builds the walker battle route under the course tab, with one string path argument, res_id.
 */
package app.learning.nav

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.home.navigation.Tab

object LorsaRixScreen {
    val baseRoute = "${Tab.CourseTab.route}/walker_battle_screen"
    val route = "$baseRoute/{res_id}"

    val arguments = listOf(
        navArgument("res_id") {
        type = NavType.StringType
    })
}
