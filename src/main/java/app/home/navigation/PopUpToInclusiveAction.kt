package app.home.navigation

import d4.x0_2

/**
 * It holds no state, so one shared instance serves every navigation that uses it.
 */
internal object PopUpToInclusiveAction : (x0_2) -> Unit {
  override fun invoke(popUpTo: x0_2) {
    popUpTo.b = true
  }
}
