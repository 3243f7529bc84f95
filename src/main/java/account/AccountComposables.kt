/*
 * Provides the content lambdas for the account destinations. Each has the (AnimatedContentScope,
 * NavBackStackEntry) shape that a composable route takes, and each only shows its screen without
 * reading either argument.
 */
package account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.avatar.AvatarsScreen
import dalsavel.DalsaVelScreen
import app.ui.password.ChangePasswordScreen
import br.com.quavofen.newwizme.app.ui.home.ui.account.password.ChangePasswordViewModel

object AccountComposables {

    /**
     * The view model is resolved through Hilt from the current ViewModelStoreOwner, so
     * recompositions get the same instance. The modifier makes the screen fill the width.
     */
    val changePasswordContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        val modifier = Modifier.fillMaxWidth()
        val viewModel: ChangePasswordViewModel = hiltViewModel()
        ChangePasswordScreen(modifier = modifier, changePasswordViewModel = viewModel)
    }

    /**
     * Both arguments are named here but never read.
     */
    val avatarsContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { scope, entry->
        AvatarsScreen()
    }

    /**
     * profileContent renders DalsaVelScreen.
     */
    val profileContent: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
       DalsaVelScreen()
    }
}
