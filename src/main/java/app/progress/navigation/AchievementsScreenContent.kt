/*
 * Hosts the achievements screen for a back stack entry. It reads the optional category argument
 * and passes the view model through. The back action goes to the progress tab, and redeem goes to
 * the avatars route, each clearing the back stack through the progress tab.
 */
package app.progress.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import account.AccountRoutes
import app.achievements.share.AchievementsScreen
import app.home.navigation.Tab
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel

@Composable
fun AchievementsScreenContent(
    backStackEntry: NavBackStackEntry,
    viewModel: AchievementsViewModel,
    navController: NavController
) {
    // This is null when the route was opened without the query argument, for example from
    // ACHIEVEMENTS_ROUTE alone.
    val achievementCategoryId = backStackEntry.arguments?.getString(AchievementsNavigation.KEY_ACHIEVEMENT_CATEGORY_ID)

    // orEmpty turns a missing category into "".
    AchievementsScreen(
        category = achievementCategoryId.orEmpty(),
        achievementsViewModel = viewModel,
        onClickHomeProgressScreen = { navController.navigate(Tab.ProgressTab.route, NavigateToProgressConfig) },
        onRedeemClick = {
            navController.navigate(
                AccountRoutes.avatarsRoute,
                NavigateToAvatarsConfig
            )
        }
    )

}
