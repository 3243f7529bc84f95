/*
 * Holds the results screen's base route under the course tab.
 */
package app.learning.nav

import app.home.navigation.Tab

object ResultsScreen {
    val route = "${Tab.CourseTab.route}/results_screen"
}
