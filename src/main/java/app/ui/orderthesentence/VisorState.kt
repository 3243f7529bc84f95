/*
 * Visor is empty, filled with a completion flag, or empty but holding the correct sentence.
 */
package app.ui.orderthesentence

sealed class VisorState {
    object Empty : VisorState()
    data class UpdateSentencesVisor(val value: String, val correctValue: String, val selectionComplete: Boolean) : VisorState()
    data class EmptySentencesVisor(val correctValue: String) : VisorState()
}
