/*
 * Callback that switches the shared Compose state to Benefits, which recomposes any composables
 * that read it.
 */
package app.home.navigation

import androidx.compose.runtime.MutableState

class SetBenefitsStateAction(private val state: MutableState<BenefitsDestination>) : () -> Unit {
  override fun invoke() {
    state.value = BenefitsDestination.Benefits
  }
}
