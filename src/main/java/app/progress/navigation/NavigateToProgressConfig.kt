/*
 * Nav options for returning to the progress tab that first pop the back stack through its route,
 * inclusively.
 */
package app.progress.navigation

import androidx.navigation.NavOptionsBuilder
import app.home.navigation.Tab

val NavigateToProgressConfig: (NavOptionsBuilder) -> Unit = {
    it.popUpTo(Tab.ProgressTab.route, ProgressPopUpToInclusiveConfig)
}
