/*
 * Composes the progress screen from its view models and turns its callbacks into navigation.
 * Achievements opens without a category argument. Change goal opens the account goal route and
 * clears the stack through the progress tab. A PDF name is opened in a web view through an
 * embedded document viewer.
 */
package app.progress.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import account.AccountRoutes
import br.com.quavofen.newwizme.app.ui.common.openWebView
import eb.ProgressScreen
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel

@Composable
fun ProgressScreenContent(
    welcomeViewModel: WelcomeProgressViewModel,
    weekViewModel: WeekProgressViewModel,
    onlineLessonsViewModel: OnlineLessonsViewModel,
    gseViewModel: GSEViewModel,
    navController: NavController,
    gamificationViewModel: GamificationOnBoardingViewModel
) {
    // The context is read during composition because LocalContext is only readable in a composable
    // scope, while the PDF callback runs later on a click.
    val context = LocalContext.current

    // For a PDF name such as guide.pdf, the file URL becomes the uploads/infographics/guide.pdf
    // address, which is then placed, unencoded, as the url parameter of the gview embedded viewer
    // link.
    ProgressScreen(
        welcomeProgressViewModel = welcomeViewModel,
        weekProgressViewModel = weekViewModel,
        onlineLessonsViewModel = onlineLessonsViewModel,
        gseViewModel = gseViewModel,
        navController = navController,
        gamificationOnBoardingViewModel = gamificationViewModel,
        onClickAchievementsScreen = { navController.navigate(AchievementsNavigation.ACHIEVEMENTS_ROUTE) },
        onClickChangeGoalScreen = { navController.navigate(AccountRoutes.dalsaVelRoute, NavigateToAchievementsConfig) },
        onClickPdfViewer = { pdfName ->
            val pdfUrl = "https://files.example/uploads/infographics/$pdfName"
            val googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=$pdfUrl"
            openWebView(context, googleDocsUrl)
        }
    )
}
