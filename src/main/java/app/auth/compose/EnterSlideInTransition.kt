/*
 * Builds the enter animation that AuthNavHost gives welcome-screen.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object EnterSlideInTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Fade-in and slide are joined with + and run in parallel for 300 ms. Sliding towards Start
     * brings the screen in from its end edge, and the result is never null.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
}
