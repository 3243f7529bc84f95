/*
 * Navigates to the account tab with NavigateAction's pop-and-restore options.
 */
package app.injection

import app.home.navigation.Tab
import androidx.navigation.NavHostController

class NavigateOnStart(val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Tab.AccountTab.route, NavigateAction(navController))
    }
}
