/*
 * Nav options for the avatars route that pop the back stack through the progress tab route,
 * inclusively.
 */
package app.progress.navigation

import androidx.navigation.NavOptionsBuilder
import app.home.navigation.Tab

val NavigateToAvatarsConfig: (NavOptionsBuilder) -> Unit = {
    it.popUpTo(Tab.ProgressTab.route, AvatarsPopUpToInclusiveConfig)
}
