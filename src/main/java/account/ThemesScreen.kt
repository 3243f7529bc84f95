/*
 * Shows the themes screen as a destination, passing it a Hilt view model and the back callback
 * given at construction.
 */
package account

import androidx.compose.animation.AnimatedContentScope
import app.themes.ThemesScreen
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel

class ThemesScreen(
    private val onBackClick: () -> Unit
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // This is resolved from the current ViewModelStoreOwner, so the same instance comes back
        // across recompositions.
        val viewModel: ThemesViewModel = hiltViewModel()

        ThemesScreen(viewModel, onBackClick)
    }
}
