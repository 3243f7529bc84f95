/*
 * Returns a composable destination body that shows LearningScreen with the given view model. It
 * passes the download tab's checked flag to onSelected as the offline flag and sends the freemium
 * click straight to openExercise.
 */
package app.learning.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.learning.LearningScreen
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

internal fun LearningScreenContent(
    navController: NavController,
    viewModel: LearningViewModel,
    onSelected: (isOffline: Boolean) -> Unit,
    openExercise: () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LearningScreen(
        navController = navController,
        model = viewModel,
        onDownloadTabClicked = { isChecked ->
            onSelected(isChecked)
        },
        onClickFreemium = openExercise,
    )
}
