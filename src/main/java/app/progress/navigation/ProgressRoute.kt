/*
 * Holds the progress screen route, nested under the progress tab's route.
 */
package app.progress.navigation

import app.home.navigation.Tab

object ProgressRoute {
    val PROGRESS_ROUTE = "${Tab.ProgressTab.route}/progress_screen"
}
