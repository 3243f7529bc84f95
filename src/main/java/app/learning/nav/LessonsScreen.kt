/*
 * Builds the lessons route under the course tab: res_id is a string path segment, while lesson_id
 * and is_offline are query parameters, and is_offline falls back to false.
 */
package app.learning.nav

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.home.navigation.Tab

object LessonsScreen {
    val baseRoute = "${Tab.CourseTab.route}/lessons_screen"
    val route = "$baseRoute/{res_id}?lesson_id={lesson_id}&is_offline={is_offline}"

    val arguments = listOf(
        navArgument("res_id") {
            type = NavType.StringType
        },

        navArgument("is_offline") {
            type = NavType.BoolType
            defaultValue = false
        }
    )
}
