/*
 * Supplies the nav options for routeNotification's navigate calls: it pops back to the graph's
 * start destination, saves the popped state and restores any saved state.
 */
package app.home.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavigateToBenefitsAction(private val navController :NavController) : (NavOptionsBuilder) -> Unit {
  override fun invoke(navOptions: NavOptionsBuilder) {
    navOptions.popUpTo(
      navController.graph.findStartDestination().id,
      PopUpToInclusiveAction
    )
    navOptions.restoreState = true
  }
}
