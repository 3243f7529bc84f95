/*
 * Builds the exit animation that AuthNavHost gives welcome-screen.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object ExitSlideOutTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Fade-out and slide play together for 300 ms. Sliding towards End carries the screen off past
     * its end edge, the same side the enter transitions here bring screens in from.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(300, easing = FastOutLinearInEasing)
    )
}
