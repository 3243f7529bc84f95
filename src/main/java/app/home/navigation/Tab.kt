/*
 * Defines the fixed set of bottom-bar tabs, each pairing a title string resource, an icon drawable
 * and the route that BottomNavigation navigates to and tests against the current route.
 */
package app.home.navigation

import app.R

sealed class Tab(
    val titleRes: Int,
    val iconRes: Int,
    val route: String,
) {

    object AccountTab :
        Tab(
            titleRes = R.string.tab_account,
            iconRes = R.drawable.ic_tab_account,
            route = "account",
        )

    object HomeTab :
        Tab(
            titleRes = R.string.tab_home,
            iconRes = R.drawable.ic_tab_home,
            route = "home",
        )

    /**
     * Its route is "learning", so selection matches routes containing "learning", while analytics
     * still reports it as "course".
     */
    object CourseTab :
        Tab(
            titleRes = R.string.tab_course,
            iconRes = R.drawable.ic_learning,
            route = "learning",
        )

    object ProgressTab :
        Tab(
            titleRes = R.string.tab_progress,
            iconRes = R.drawable.ic_tab_progress,
            route = "progress",
        )
}

