/*
 * Builds the animation forgot-password-screen plays when it becomes visible.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object ForgotEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * Opacity rises with LinearOutSlowInEasing while the slide uses FastOutSlowInEasing, both over
     * 300 ms. Fade and motion start fast and settle together as the screen arrives from the end
     * side.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
}
