/*
 * Builds the animation sign-up-screen plays as it leaves, for example when its login callback pops
 * it.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object SignUpExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    /**
     * Both parts last 300 ms: opacity drops with LinearOutSlowInEasing while the slide toward End
     * speeds up under FastOutLinearInEasing.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(300, easing = FastOutLinearInEasing)
    )
}
