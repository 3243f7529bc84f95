package app.home.navigation

import d4.g0_2
import d4.k_2
import d4.n0_2

/**
 * Applies PopUpToInclusiveAction together with the id read from the given controller.
 */
class NavigateToBenefitsAction(private val navController :k_2) : (n0_2) -> Unit {
  override fun invoke(navOptions: n0_2) {
    navOptions.a(
      g0_2.L(navController.j()).G,
      PopUpToInclusiveAction
    )
    navOptions.c = true
  }
}
