package app.learning.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import sections.SectionsScreen

/**
 * Shows SectionsScreen. Walker battles open through the same LorsaRixScreen path as
 * AchievementBadgeContent, and category changes go straight to the caller.
 */
internal fun BadgeScreenContent(
    navController: NavController,
    onCategoryChanged: (category: AchievementBadgeCategory) -> Unit,
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    SectionsScreen(
        navController = navController,
        onLorsaRixClick = { lorsaRix ->
            navController.navigate("${LorsaRixScreen.baseRoute}/${lorsaRix.id}")
        },
        onAchievementNavigation = onCategoryChanged
    )
}
