/*
 * Builds the sections route under the course tab: res_id is a string path segment, while
 * section_id and is_offline are query parameters, and is_offline is typed as a boolean.
 */
package app.learning.nav

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.home.navigation.Tab

object SectionsScreen {
    val baseRoute = "${Tab.CourseTab.route}/sections_screen"
    val route = "$baseRoute/{res_id}?section_id={section_id}&is_offline={is_offline}"

    val arguments = listOf(
        navArgument("res_id") {
            type = NavType.StringType
        },

        navArgument("is_offline") {
            type = NavType.BoolType
        }

    )
}
