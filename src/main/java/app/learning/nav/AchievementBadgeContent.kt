package app.learning.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.lessons.ui.LessonsScreen
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory

/**
 * Returns a destination body for LessonsScreen. Picking a walker battle navigates inside this
 * NavController to LorsaRixScreen, with the battle id as a path segment.
 */
internal fun AchievementBadgeContent(
    navController: NavController,
    onSelectionChanged: (Boolean) -> Unit,
    onCategorySelected: (AchievementBadgeCategory) -> Unit,
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    LessonsScreen(
        navController = navController,
        onSheetVisibilityChange = { isChecked ->
            onSelectionChanged(isChecked)
        },
        onLorsaRixClick = { lorsaRix ->
            navController.navigate("${LorsaRixScreen.baseRoute}/${lorsaRix.id}")
        },
        onAchievementNavigation = onCategorySelected,
    )
}
