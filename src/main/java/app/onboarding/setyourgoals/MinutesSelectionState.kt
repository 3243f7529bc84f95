/*
 * Stepper state: minutes chosen and whether minus and plus are enabled.
 */
package app.onboarding.setyourgoals

data class MinutesSelectionState(
    val minutesSelected: Int = 10,
    val enableMinus: Boolean = false,
    val enablePlus: Boolean = false
)
