/*
 * Registers the Learning tab's five destinations on a NavGraphBuilder, pairing each route with the
 * arguments declared by its route object. Since the class is itself a (NavGraphBuilder) -> Unit,
 * an instance can be passed wherever a graph-building lambda is expected, and nothing is
 * registered until invoke runs. Constructor callbacks are only forwarded into the screen contents,
 * so persistence and state changes stay with the caller.
 */
package app.learning.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.home.navigation.BenefitsDestination
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory

/**
 * Navigation graph builder for the Learning tab
 */
class LearningNavGraphBuilder(
    private val navController: NavController,
    private val viewModel: LearningViewModel,
    private val saveInspectionResultLocally: (Boolean) -> Unit,
    private val setBenefitsState: (BenefitsDestination) -> Unit,
    private val notificationBadgeHandler: (AchievementBadgeCategory) -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.apply {
            // Main learning screen
            composable(LearningRoute.route) {
                // Each content factory returns a lambda that is called at once with the
                // destination's scope and back-stack entry; openExercise ignores its input and
                // always sets the benefits state to Benefits.
                LearningScreenContent(
                    navController = navController,
                    viewModel = viewModel,
                    onSelected = saveInspectionResultLocally,
                    openExercise = { setBenefitsState(BenefitsDestination.Benefits) }
                )(this, it)
            }

            // Lessons screen
            composable(
                route = LessonsScreen.route,
                arguments = LessonsScreen.arguments
            ) {
                AchievementBadgeContent(
                    navController = navController,
                    onSelectionChanged = saveInspectionResultLocally,
                    onCategorySelected = notificationBadgeHandler
                )(this, it)
            }

            // The sections destination reports category changes through the same handler the
            // lessons destination uses.
            composable(
                route = SectionsScreen.route,
                arguments = SectionsScreen.arguments
            ) {
                BadgeScreenContent(
                    navController = navController,
                    onCategoryChanged = notificationBadgeHandler
                )(this, it)
            }

            // Results screen
            composable(
                route = "${ResultsScreen.route}?name={name}",
            ) {
                // The name query placeholder exists only in this registered route, not in
                // ResultsScreen.route, and this content receives the entry that carries it.
                SectionTitleContent(
                    navController = navController,
                )(this, it)
            }

            // Walker battle screen
            composable(
                route = LorsaRixScreen.route,
                arguments = LorsaRixScreen.arguments
            ) {
                LearningScreenNav.content(this, it)
            }
        }
    }
}
