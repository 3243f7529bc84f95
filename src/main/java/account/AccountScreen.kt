/*
 * Wraps the account menu composable as a navigation destination. The view model and NavController
 * are held from construction. On each item click, a button_clicked analytics event is sent first,
 * and then the item id picks a route.
 */
package account

import account.ui.AccountScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.app.ui.home.ui.account.AccountViewModel

/**
 * Because invoke takes the same parameters as the AccountComposables lambdas, an instance can
 * serve as a destination's content.
 */
class AccountScreen(
    private val viewModel: AccountViewModel,
    private val navigator: NavController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // An id outside the five listed is still tracked but navigates nowhere, because the when
        // has no else branch. For example, "profile_id" goes to AccountRoutes.profileRoute.
        AccountScreen(
            accountViewModel = viewModel,
            onClickItem = { accountItem ->
                val map = mapOf(
                    "category" to "account_menu_actions",
                    "button_id" to accountItem.trackingId,
                )
                val userId = AppContainer.sessionManager?.fetchUserId()
                val profileId = AppContainer.sessionManager?.fetchProfileId()
                // The session ids are only attached when they are known
                val params = map.toMutableMap()
                if (userId != null) {
                    // Both lookups use safe calls, so a missing sessionManager also leaves both
                    // ids out. The event then carries only category and button_id.
                    params["user_id"] = userId
                }
                if (profileId != null) {
                    params["profile_id"] = profileId
                }
                AppContainer.analytics?.track<Map<String, String>>("button_clicked", params)
                when (accountItem.id) {
                    "profile_id" -> navigator.navigate(AccountRoutes.profileRoute)
                    "avatars_id" -> navigator.navigate(AccountRoutes.avatarsRoute)
                    "themes_id" -> navigator.navigate(AccountRoutes.themesRoute)
                    "password_id" -> navigator.navigate(AccountRoutes.passwordRoute)
                    "your_goals_id" -> navigator.navigate(AccountRoutes.dalsaVelRoute)
                }
            }
        )
    }
}
