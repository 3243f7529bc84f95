/*
 * Builds the animation forgot-password-screen plays when it leaves, for example after its login
 * callback pops it.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object ForgotExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * The 300 ms fade eases with LinearOutSlowInEasing, and the slide toward End uses
     * FastOutLinearInEasing, so the screen speeds up as it goes.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(300, easing = FastOutLinearInEasing)
    )
}
