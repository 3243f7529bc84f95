/*
 * Gives AuthNavHost a default exit transition that removes a screen with no animation.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

object LoginNoExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition {
        // Any route that declares an exitTransition replaces this default.
        return ExitTransition.None
    }
}
