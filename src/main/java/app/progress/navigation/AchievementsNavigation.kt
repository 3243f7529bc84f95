/*
 * Builds the achievements route under the progress tab, a pattern that adds an optional category
 * query argument, and that argument's nullable string declaration.
 */
package app.progress.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.home.navigation.Tab

object AchievementsNavigation {
    val ACHIEVEMENTS_ROUTE = "${Tab.ProgressTab.route}/achievements_screen"
    /**
     * Since it is a const, the key inlines here even though it is declared below; the pattern is
     * ACHIEVEMENTS_ROUTE?achievement_category_id={achievement_category_id}.
     */
    val ACHIEVEMENTS_ROUTE_PATTERN = "$ACHIEVEMENTS_ROUTE?$KEY_ACHIEVEMENT_CATEGORY_ID={$KEY_ACHIEVEMENT_CATEGORY_ID}"
    const val KEY_ACHIEVEMENT_CATEGORY_ID = "achievement_category_id"

    val ACHIEVEMENTS_ARGUMENTS = listOf(
        navArgument(KEY_ACHIEVEMENT_CATEGORY_ID) {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    )
}
