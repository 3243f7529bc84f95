package app.home.navigation

import o0.l1_2

/**
 * Each call resets the shared state to Benefits.
 */
class SetBenefitsStateAction(private val state: l1_2<BenefitsDestination>) : () -> Unit {
  override fun invoke() {
    state.value = BenefitsDestination.Benefits
  }
}
