/*
 * Pairs visor and keyboard state, starting as Unset and ClearKeyboard.
 */
package app.aldavex

data class VisorAndKeyboardState(
    val visorState: VisorState = VisorState.Unset,
    val keyboardState: KeyboardEvent = KeyboardEvent.ClearKeyboard
)
