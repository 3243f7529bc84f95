/*
 * Answer visor states: unset, empty, being edited, or complete. Every state after Unset carries
 * correctValue, which onBackspace preserves.
 */
package app.aldavex

sealed class VisorState {
    object Unset : VisorState()
    data class EmptyVisor(val correctValue: String) : VisorState()
    data class UpdateVisor(val value: String, val correctValue: String) : VisorState()
    data class CompleteVisor(
        val value: String,
        val correctValue: String,
        val isCorrectValue: Boolean
    ) : VisorState()
}
