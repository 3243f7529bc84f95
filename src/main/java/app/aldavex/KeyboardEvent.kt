/*
 * Sealed set of keyboard events: update or completion, each carrying the typed value and selected
 * item numbers, plus a clear signal.
 */
package app.aldavex

sealed class KeyboardEvent {
    data class UpdateKeyboard(
        val value: String,
        val selectedItems: List<Int>,
    ) : KeyboardEvent()

    data class CompleteKeyboard(
        val value: String,
        val selectedItems: List<Int>,
    ) : KeyboardEvent()

    object ClearKeyboard : KeyboardEvent()
}
