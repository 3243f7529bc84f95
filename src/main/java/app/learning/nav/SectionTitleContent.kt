/*
 * Returns a destination body that shows DiagnosisResultScreen titled with the entry's "name"
 * argument, or with an empty title when that argument is absent or not a String.
 */
package app.learning.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.common.DiagnosisResultScreen

internal fun SectionTitleContent(
    navController: NavController,
): @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = {
    val name = it.arguments?.get("name") as? String
    DiagnosisResultScreen(
        title = name ?: "",
        navController = navController
    )
}
