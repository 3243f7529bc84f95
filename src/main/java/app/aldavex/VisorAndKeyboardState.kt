package app.aldavex

/**
 * The defaults give an unset visor and a cleared keyboard.
 */
internal data class VisorAndKeyboardState(
    val visorState: VisorState = VisorState.Unset,
    val keyboardState: KeyboardState = KeyboardState.ClearKeyboard
)
