/*
 * Builds the signed-in app's navigation: one NavHost whose nested graphs are the home, course,
 * account and progress tabs, fed by view models created once here. It also shows a benefits modal
 * above the host, driven by one remembered state that the home and learning graphs set and the
 * modal resets on dismiss. Two effects run beside the host: one sends a notification route into
 * the controller once, and the other pushes each connectivity change into the home, learning and
 * account view models.
 */
package app.home.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import account.AccountComposables
import account.AccountRoutes
import account.AccountScreen
import account.NavigationScreen
import account.ThemesScreen
import app.benefits.modal.BenefitsCard
import app.benefits.modal.BenefitsModalComponent
import app.home.HomeNavGraph
import app.home.HomeRoute
import app.home.initCourseInformation
import app.home.initHomeInformation
import app.learning.OnConnectivityChangeCoroutine
import app.learning.nav.LearningNavGraphBuilder
import app.learning.nav.LearningRoute
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity
import br.com.quavofen.newwizme.app.ui.home.ui.account.AccountViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel
import app.progress.navigation.AchievementsNavigation
import app.progress.navigation.AchievementsScreenContent
import app.progress.navigation.ProgressRoute
import app.progress.navigation.ProgressScreenContent
import core.network.ConnectivityObserver.ConnectivityStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun MainNavigation(
    navController: NavHostController,
    innerPaddingValues: PaddingValues,
    route: NotificationRouteData? = null,
    status: ConnectivityStatus,
    onBooleanChange: (Boolean) -> Unit = {},
    refresh: () -> Unit
) {
    // Held across recompositions. The home graph sets BenefitsOnWizard and the learning graph may
    // set any value through setBenefitsState; dismissing either modal goes back to None.
    val benefitsState = remember { mutableStateOf(BenefitsDestination.None) }
    val context = LocalContext.current
    // These are requested outside any NavHost destination, so every destination that receives one
    // gets the same instance rather than one scoped to its own back stack entry.
    val welcomeProgressViewModel: WelcomeProgressViewModel = viewModel()
    val weekProgressViewModel: WeekProgressViewModel = viewModel()
    val onlineLessonsViewModel: OnlineLessonsViewModel = viewModel()
    val achievementsViewModel: AchievementsViewModel = viewModel()
    val gseViewModel: GSEViewModel = viewModel()
    val gamificationOnBoardingViewModel: GamificationOnBoardingViewModel = viewModel()
    val homeViewModel: HomeViewModel = viewModel()
    val accountViewModel: AccountViewModel = viewModel()
    val learningViewModel: LearningViewModel = viewModel()

    // Any value other than the two handled here, None included, shows no modal. The main-option
    // callbacks leave the state as it is, so only a dismissal clears it.
    when (benefitsState.value) {
        BenefitsDestination.Benefits -> {
            BenefitsModalComponent(
                onDismissRequest = { benefitsState.value = BenefitsDestination.None },
                onMainOptionClick = {
                    context.startActivity(
                        SybeLixActivity.createIntent(context, 0),
                        context.makeFadeOutBundle()
                    )
                }
            )
        }

        BenefitsDestination.BenefitsOnWizard -> {
            BenefitsCard.Show(
                onDismissRequest = { benefitsState.value = BenefitsDestination.None },
                onMainOptionClick = {
                    openWebView(
                        context,
                        "https://www.company.example"
                    )
                }
            )
        }

        else -> {}
    }

    // The Unit key makes this run once each time MainNavigation enters composition, so
    // recompositions with a new route value do not navigate again.
    LaunchedEffect(Unit) {
        route?.let { routeNotification(it, navController, context) }
    }

    // Updates the screens' offline state and reloads data whenever connectivity changes
    LaunchedEffect(status) {
        homeViewModel.uiState.value =
            homeViewModel.uiState.value.copy(isPremium = status != ConnectivityStatus.Available)
        // Stays null unless the course load below starts; the learning coroutine then skips the
        // join and runs at once.
        var courses: Job? = null
        // Home data loads only when online with no user name yet. For example, starting offline
        // leaves userName empty, and the later switch to Available triggers both loads. A
        // reconnect after the name is loaded reloads nothing here.
        if (status == ConnectivityStatus.Available && homeViewModel.uiState.value.userName.isEmpty()) {
            homeViewModel.launch { homeViewModel.initHomeInformation() }
            courses = homeViewModel.launch { homeViewModel.initCourseInformation() }
        }
        // The learning tab looks its course up in Room, where initCourseInformation stores the courses.
        learningViewModel.launch { courses?.join(); OnConnectivityChangeCoroutine(learningViewModel, status).run() }
        accountViewModel.mutableState.update {
            it.copy(showNoInternetState = status != ConnectivityStatus.Available)
        }
    }

    // Only the bottom inset of the outer padding is applied; the top padding is not used here.
    NavHost(
        navController = navController,
        startDestination = Tab.HomeTab.route,
        modifier = Modifier.padding(bottom = innerPaddingValues.calculateBottomPadding()),
    ) {
        // Each tab is a nested graph routed by its tab route, so navigating to Tab.X.route opens
        // that graph's start destination.
        navigation(route = Tab.HomeTab.route, startDestination = HomeRoute.route) {
            HomeNavGraph(
                viewModel = homeViewModel,
                onContinueLearning = {
                    learningViewModel.shouldContinueLearning = true
                    navController.navigate(Tab.CourseTab.route) {
                        // Pops the back stack up to and including the root graph's start
                        // destination, so the course tab becomes the only entry and Back leaves
                        // the host instead of returning to home.
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                },
                onSecondaryAction = {
                    benefitsState.value = BenefitsDestination.BenefitsOnWizard
                }
            )
        }

        navigation(route = Tab.CourseTab.route, startDestination = LearningRoute.route) {
            // The builder's result is invoked with this NavGraphBuilder as its argument, which
            // adds the learning destinations to this nested graph.
            LearningNavGraphBuilder(
                navController,
                learningViewModel,
                onBooleanChange,
                setBenefitsState = {
                    benefitsState.value = it
                },
                notificationBadgeHandler = NotificationBadgeHandler(navController, context)
            )(this)

        }

        navigation(route = Tab.AccountTab.route, startDestination = AccountRoutes.menuRoute) {
            composable(AccountRoutes.menuRoute) {
                // Invoked with the destination's AnimatedContentScope and NavBackStackEntry, as
                // the composable content lambda expects.
                AccountScreen(
                    viewModel = accountViewModel,
                    navigator = navController
                )(this, it)
            }
            // These routes take their content lambdas directly from AccountComposables, with no
            // extra wiring here.
            composable(
                AccountRoutes.passwordRoute,
                content = AccountComposables.changePasswordContent
            )
            composable(AccountRoutes.avatarsRoute, content = AccountComposables.avatarsContent)
            composable(AccountRoutes.profileRoute) {
                // Back from the profile and themes screens calls refresh rather than popping the
                // back stack here.
                NavigationScreen(onBackClick = refresh)(this, it)
            }
            composable(AccountRoutes.themesRoute) {
                ThemesScreen(onBackClick = refresh)(this, it)
            }
            composable(
                AccountRoutes.dalsaVelRoute,
                content = AccountComposables.profileContent
            )
        }

        navigation(
            route = Tab.ProgressTab.route,
            startDestination = ProgressRoute.PROGRESS_ROUTE
        ) {
            // The progress screen shares the view models created above, so its state outlives
            // leaving and re-entering the tab.
            composable(ProgressRoute.PROGRESS_ROUTE) {
                ProgressScreenContent(
                    welcomeProgressViewModel,
                    weekProgressViewModel,
                    onlineLessonsViewModel,
                    gseViewModel,
                    navController,
                    gamificationOnBoardingViewModel
                )
            }
            // The route pattern and argument list come from AchievementsNavigation, and it is the
            // back stack entry that carries the parsed arguments on to the screen.
            composable(
                AchievementsNavigation.ACHIEVEMENTS_ROUTE_PATTERN,
                arguments = AchievementsNavigation.ACHIEVEMENTS_ARGUMENTS
            ) {
                AchievementsScreenContent(it, achievementsViewModel, navController)
            }
        }
    }
}
