/*
 * Configures popUpTo to save the popped back stack's state so that a later navigation can restore
 * it.
 */
package app.home.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusiveAction : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpTo: PopUpToBuilder) {
    popUpTo.saveState = true
  }
}
