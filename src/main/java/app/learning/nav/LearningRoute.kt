/*
 * Builds the learning screen route by appending a fixed segment to the course tab route.
 */
package app.learning.nav

import app.home.navigation.Tab

object LearningRoute {
    val route: String = Tab.CourseTab.route.plus("/learning_screen")
}
