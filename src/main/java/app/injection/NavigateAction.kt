/*
 * Supplies navigation options that pop back to the graph's start destination and restore saved
 * destination state.
 */
package app.injection

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateAction(val navController: NavHostController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        // Entries popped above the start destination get their state saved by PopUpToInclusive.
        options.popUpTo(navController.graph.findStartDestination().id, PopUpToInclusive)
        options.restoreState = true
    }
}
