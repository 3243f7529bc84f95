/*
 * Builds the animation login-screen plays when another route covers it or when it is popped.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object LoginExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Fade-out and the slide toward End both last 300 ms. The return type is non-null, although
     * the implemented function type allows null.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): ExitTransition = fadeOut(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(300, easing = FastOutLinearInEasing)
    )
}
