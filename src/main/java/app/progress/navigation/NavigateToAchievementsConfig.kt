/*
 * Nav options that pop the back stack through the progress tab route, inclusively, before
 * navigating.
 */
package app.progress.navigation

import androidx.navigation.NavOptionsBuilder
import app.home.navigation.Tab

val NavigateToAchievementsConfig: (NavOptionsBuilder) -> Unit = {
    it.popUpTo(Tab.ProgressTab.route, PopUpToInclusiveConfig)
}
