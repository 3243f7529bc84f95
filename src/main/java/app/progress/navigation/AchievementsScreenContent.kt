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
    // Arguments may be absent and the id defaults to null; either case reaches the screen as an
    // empty string.
    val achievementCategoryId = backStackEntry.arguments?.getString(AchievementsNavigation.KEY_ACHIEVEMENT_CATEGORY_ID)

    AchievementsScreen(
        categoryId = achievementCategoryId.orEmpty(),
        viewModel = viewModel,
        onTabChanged = { navController.navigate(Tab.ProgressTab.route, NavigateToProgressConfig) },
        onAvatarsClicked = {
            navController.navigate(
                AccountRoutes.avatarsRoute,
                NavigateToAvatarsConfig
            )
        }
    )

}
