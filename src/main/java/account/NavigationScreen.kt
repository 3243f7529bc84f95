/*
 * Shows ProfileScreen as a destination and hands the back callback from the constructor to its
 * refresh parameter. The scope and entry arguments are not used.
 */
package account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.profile.state.ProfileScreen

class NavigationScreen(
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
           ProfileScreen(
             refresh = onBackClick
        )
    }
}
