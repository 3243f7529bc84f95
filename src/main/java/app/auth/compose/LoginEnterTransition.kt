/*
 * Builds the animation login-screen plays when it is shown again, for example after welcome-screen
 * navigates to it.
 */
package app.auth.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object LoginEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    /**
     * fadeIn and slideIntoContainer are combined with +, so both run at once for 300 ms. The scope
     * supplies the container size that the slide distance is measured against.
     */
    override fun invoke(
        scope: AnimatedContentTransitionScope<NavBackStackEntry>
    ): EnterTransition = fadeIn(
        animationSpec = tween(300, easing = LinearOutSlowInEasing)
    ) + scope.slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
}
