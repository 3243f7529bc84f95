/*
 * Renders the bottom bar with four tabs and highlights the one whose route is found in the current
 * back-stack route. Selection is read by collecting the NavHostController's back-stack entry flow,
 * so the bar recomposes whenever navigation changes. Tapping a tab navigates to its route, popping
 * to the graph's start destination while saving and restoring state, so each tab keeps its own
 * stack. Each tap then sends a "button_clicked" analytics event. Titles come from Localizer first,
 * with the string resource as the fallback.
 */
package app.home.navigation

import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.R
import app.home.navigation.Tab.AccountTab
import app.home.navigation.Tab.CourseTab
import app.home.navigation.Tab.HomeTab
import app.home.navigation.Tab.ProgressTab
import app.compose.text.LinkTextLabel
import br.com.quavofen.newwizme.app.container.AppContainer
import app.cache.Localizer
import app.theme.LocalColors
import com.fullstory.compose.fsUnmask

@Composable
fun BottomNavigation(navController: NavHostController) {
    val tabs =
        listOf(
            HomeTab,
            CourseTab,
            ProgressTab,
            AccountTab,
        )

    BottomNavigation(
        modifier = Modifier.fsUnmask(),
        backgroundColor = LocalColors.current.surfaceBright,
        contentColor = LocalColors.current.primary,
    ) {
        // Starts as null before the flow emits, so no tab is shown as selected until the first
        // back-stack entry arrives.
        val currentDestination =
            navController.currentBackStackEntryFlow
                .collectAsState(null)
                .value
                ?.destination
                ?.route
        // Selection is a substring test, so a nested route such as "learning/details" still
        // selects CourseTab.
        tabs.forEach { tab ->
            val selected = currentDestination?.contains(tab.route) == true
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    navController.navigate(tab.route) {
                        // Tapping the tab that is already on top reuses that entry instead of
                        // stacking a second copy.
                        launchSingleTop = true

                        // Popping to the start destination stops the back stack from growing with
                        // every tab switch, and saveState keeps the popped entries so they can be
                        // brought back later.
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }

                        // Brings back whatever state was saved for this route when the user left
                        // it.
                        restoreState = true
                    }

                    // The learning tab is reported as "course" in analytics
                    val buttonId =
                        when (tab) {
                            // This when covers the sealed Tab with no else branch, so adding a Tab
                            // subclass will not compile until it is given an id here.
                            HomeTab -> "home"
                            CourseTab -> "course"
                            ProgressTab -> "progress"
                            AccountTab -> "account"
                        }
                    val properties =
                        mapOf(
                            "button_id" to buttonId,
                            "category" to "main_menu_actions",
                        )
                    val userId = AppContainer.sessionManager?.fetchUserId()
                    val profileId = AppContainer.sessionManager?.fetchProfileId()
                    val eventProperties = properties.toMutableMap()
                    if (userId != null) {
                        // The user and profile ids are added only when a session manager exists
                        // and returns a value; otherwise the event carries just button_id and
                        // category.
                        eventProperties["user_id"] = userId
                    }
                    if (profileId != null) {
                        eventProperties["profile_id"] = profileId
                    }
                    AppContainer.analytics?.track<Map<String, String>>("button_clicked", eventProperties)
                },
                icon = {
                    Icon(
                        modifier = Modifier.size(dimensionResource(R.dimen.bottom_navigation_icon_size)),
                        painter = painterResource(tab.iconRes),
                        // Falls back to the string resource when the lookup has no value
                        contentDescription = Localizer.getString(tab.titleRes) ?: stringResource(tab.titleRes),
                    )
                },
                label = {
                    LinkTextLabel(
                        text = Localizer.getString(tab.titleRes) ?: stringResource(tab.titleRes),
                        color =
                            if (selected) {
                                // Matches selectedContentColor, so the label text follows the same
                                // selected and unselected colours as the icon.
                                LocalColors.current.primary
                            } else {
                                LocalColors.current.inverseSurface
                            },
                    )
                },
                alwaysShowLabel = true,
                selectedContentColor = LocalColors.current.primary,
                unselectedContentColor = LocalColors.current.inverseSurface,
            )
        }
    }
}
