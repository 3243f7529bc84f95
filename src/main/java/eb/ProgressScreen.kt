/*
 * Composes the progress page from five view models. Their state flows are collected as Compose
 * state. On each ON_RESUME lifecycle event for a non-freemium user, the screen starts the profile,
 * week chart, lesson chart, GSE and gamification loads, whose results flow back through those
 * states and recompose the page. User actions leave through small callback objects built from the
 * same view models and the navigation controller. The page shows an error dialog when the welcome
 * state is in error, a no-books message when the user has no books, and otherwise the tab row and
 * the scrollable content.
 */
package eb

import app.cache.Localizer
import app.exercise.ui.BottomSpacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.asStateFlow
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GamificationOnBoardingViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WeekProgressViewModel
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.WelcomeProgressViewModel
import com.fullstory.compose.fsUnmask
import achievement.GseCardContent
import achievement.LessonsPanel
import achievement.OnboardingScreen
import achievement.UserCard
import achievement.WeekProgressContent
import app.ui.spacer.SpacerMedium
import ui.clickable.ClickableTextButton
import belrano.FetchProfileContinuation
import belrano.GamificationStepsSeenContinuation
import belrano.LoadGseContinuation
import app.ui.error.MessageDialog
import app.ui.error.NoBooksMessage
import app.products.ProductCodes
import kotlinx.coroutines.launch

/**
 * Progress Screen
 *
 * Displays the user's progress: profile card, week progress, online lessons and course level.
 *
 * - [ProgressScreen] presentation layer of the global progress screen.
 *
 * @param welcomeProgressViewModel [WelcomeProgressViewModel]
 * @param weekProgressViewModel [WeekProgressViewModel]
 * @param onlineLessonsViewModel [OnlineLessonsViewModel]
 * @param gseViewModel [GSEViewModel]
 * @param navController navigation controller
 * @param onClickAchievementsScreen
 * @param onClickChangeGoalScreen
 * @param onClickPdfViewer
 */
@Composable
fun ProgressScreen(
    modifier: Modifier = Modifier,
    welcomeProgressViewModel: WelcomeProgressViewModel,
    weekProgressViewModel: WeekProgressViewModel,
    onlineLessonsViewModel: OnlineLessonsViewModel,
    gseViewModel: GSEViewModel,
    navController: androidx.navigation.NavController,
    gamificationOnBoardingViewModel: GamificationOnBoardingViewModel,
    onClickAchievementsScreen: () -> Unit,
    onClickChangeGoalScreen: () -> Unit,
    onClickPdfViewer: (String) -> Unit,
) {
    // The context is handed to GseItemClickHandler so it can resolve localized level names.
    val context = LocalContext.current
    // Each collectAsState subscribes during composition, so any new value a view model pushes
    // recomposes the parts of the screen that read its .value.
    val welcomeProgressState = welcomeProgressViewModel.welcomeProgressState.collectAsState()
    val weekProgressState = weekProgressViewModel.weekProgressState.collectAsState()
    val onlineLessonsState = onlineLessonsViewModel.onlineLessonsState.collectAsState()
    // For gamification the collected flag is isLoading; while it is true the onboarding overlay is
    // composed.
    val gamificationOnBoardingState = gamificationOnBoardingViewModel.isLoading.collectAsState()
    // Only the GSE state goes through asStateFlow before being collected.
    val gseState = gseViewModel.gseState.asStateFlow().collectAsState()
    // While this flag is true the GSE card section is left out of the page.
    val gseLoadingState = gseViewModel.isLoading.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    // Remembered across recompositions, so the content keeps its scroll position when the states
    // change.
    val scrollState = rememberScrollState()

    // observeAsState turns the latest lifecycle event into Compose state, which serves as a key
    // for the effect below.
    val lifecycleEvent = lifecycleOwner.observeAsState().value
    // Read on every recomposition from the session's subscription type. Because it is also an
    // effect key, a change restarts the effect.
    val isUserFreemium = ProductCodes.isFreemium(onlineLessonsViewModel.sessionManager.getSubscriptionType())

    // This runs in an effect keyed on the lifecycle event, so these calls repeat only when a new
    // event arrives, not on every recomposition. Freemium users get none of them.
    LaunchedEffect(lifecycleEvent, isUserFreemium) {
        // Only ON_RESUME triggers loading. Other events still restart the effect, but it then does
        // nothing.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME && !isUserFreemium) {
            welcomeProgressViewModel.launch { FetchProfileContinuation(welcomeProgressViewModel).run() }
            weekProgressViewModel.fetchWeekChart()
            onlineLessonsViewModel.fetchLessonOnlineChart()
            gseViewModel.launch { LoadGseContinuation(gseViewModel).run() }
            // The GSE loading flag comes from the selected book code. It is true when the code is
            // in PRODUCT_CODES, and false when it is not or when no book is selected. For example,
            // a null code gives false, so the GSE card below is shown.
            gseViewModel.isLoading.value = gseViewModel.sessionManager.fetchSelectedBookCode()?.let {
                ProductCodes.PRODUCT_CODES.contains(it)
            } ?: false
            gamificationOnBoardingViewModel.launch {
                GamificationStepsSeenContinuation(gamificationOnBoardingViewModel).run()
            }
        }
    }

    // An error in the welcome state replaces the whole page with a dialog, and none of the content
    // in the else branch is composed.
    if (welcomeProgressState.value.isErrorState) {
        // Each text falls back to stringResource when Localizer.getString2 yields null.
        MessageDialog.show(
            title = Localizer.getString2(
                R.string.error_name_invalid_of_profile_title,
            ) ?: stringResource(
                R.string.error_name_invalid_of_profile_title,
            ),
            message = Localizer.getString2(
                R.string.error_select_profile_try_again,
            ) ?: stringResource(
                R.string.error_select_profile_try_again,
            ),
            false,
            false,
        )
    } else {
        // fsUnmask goes on the Scaffold itself, while the modifier parameter is applied only to
        // the inner scrolling column.
        Scaffold(
            modifier = Modifier.fsUnmask(),
            backgroundColor = Color.Transparent,
        ) {
            // The Scaffold's inner padding is applied so the content stays clear of the scaffold's
            // slots.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A user without books sees only a message whose accept action navigates home.
                if (onlineLessonsState.value.userHasNoBooks) {
                    NoBooksMessage(
                        onAccept = NavigateHomeAction(
                            navController = navController,
                        ),
                    )
                } else {
                    // While the flag is true, the onboarding overlay is composed ahead of the
                    // tabs. Dismissing it launches the tutorial-seen continuation.
                    if (gamificationOnBoardingState.value) {
                        OnboardingScreen(
                            onDismissClick = GamificationOnBoardingStarter(
                                viewModel = gamificationOnBoardingViewModel,
                            ),
                        )
                    }
                    // Two equal-weight tabs. Overview is highlighted and gets no click handler
                    // here, while Achievements calls onClickAchievementsScreen.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        ClickableTextButton(
                            modifier = Modifier
                                .weight(1f),
                            text = Localizer.getString2(R.string.overview)
                                ?: stringResource(R.string.overview),
                            highlighted = true,
                        )
                        ClickableTextButton(
                            modifier = Modifier
                                .weight(1f),
                            text = Localizer.getString2(R.string.achievements)
                                ?: stringResource(R.string.achievements),
                            highlighted = false,
                            onClick = onClickAchievementsScreen,
                        )
                    }
                    // Only this column scrolls, so the tab row above it stays in place.
                    Column(
                        modifier = modifier
                            .verticalScroll(scrollState)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        SpacerMedium()
                        UserCard(
                            state = welcomeProgressState.value,
                        )
                        SpacerMedium()
                        // onClickAfter selects week 0 and onClickBefore selects week 1, and each
                        // refetches the chart. tryAgain refetches without changing the selected
                        // week.
                        WeekProgressContent(
                            state = weekProgressState.value,
                            onClickAfter = WeekProgressSelectFirstPage(
                                viewModel = weekProgressViewModel,
                            ),
                            onClickBefore = WeekProgressSelectSecondPage(
                                viewModel = weekProgressViewModel,
                            ),
                            tryAgain = WeekProgressRefresh(
                                viewModel = weekProgressViewModel,
                            ),
                            onClickChangeGoal = onClickChangeGoalScreen,
                        )
                        SpacerMedium()
                        // The retry action refetches the online lessons chart.
                        LessonsPanel(
                            state = onlineLessonsState.value,
                            tryAgain = OnlineLessonsRefresh(
                                viewModel = onlineLessonsViewModel,
                            ),
                        )
                        SpacerMedium()
                        // The GSE section, including its trailing spacer, is left out entirely
                        // while gseLoadingState is true.
                        if (!gseLoadingState.value) {
                            // Remembered with onClickPdfViewer as the key, so the same handler is
                            // reused until that callback changes. The other handlers here are
                            // created anew on each recomposition.
                            val onClickInfo = remember(onClickPdfViewer) {
                                CourseLevelInfoHandler(onClick = onClickPdfViewer)
                            }
                            // Item clicks rewrite the selection in gseState. The tooltip click
                            // launches FetchDefaultGseContinuation, and dismissing the tooltip
                            // launches DismissTooltipContinuation.
                            GseCardContent(
                                modifier = Modifier,
                                gseState = gseState.value,
                                onClickItem = GseItemClickHandler(
                                    context = context,
                                    gseViewModel = gseViewModel,
                                ),
                                onClickPdf = onClickInfo,
                                onClickTooltip = GseLoadHandler(
                                    viewModel = gseViewModel,
                                ),
                                onDismissTooltip = GseReloadHandler(
                                    viewModel = gseViewModel,
                                ),
                            )
                            SpacerMedium()
                        }
                        // The bottom spacing stays even when the GSE card is hidden.
                        BottomSpacer()
                    }
                }
            }
        }
    }
}
