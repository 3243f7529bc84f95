package app.injection

import app.home.navigation.Tab
import d4.j0_2

class NavigateOnStart(val navController: j0_2) : () -> Unit {
    override fun invoke() {
        // Builds a new NavigateAction on each call, tied to the same navController.
        navController.o(Tab.AccountTab.route, NavigateAction(navController))
    }
}
