/*
 * Pairs the keyboard's letters with a mutable list of letter history.
 */
package app.aldavex

data class NewKeyboardState(
    val letters: List<KeyboardItem> = emptyList(),
    val lettersHistory: MutableList<KeyboardItem> = mutableListOf()
)
