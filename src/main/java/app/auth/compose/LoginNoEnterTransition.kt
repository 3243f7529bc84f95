/*
 * Gives AuthNavHost a default enter transition that shows a screen at once.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object LoginNoEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition {
        // None takes effect only for routes that have no enterTransition of their own.
        return EnterTransition.None
    }

}
