/*
 * One keyboard key: an id, its letter and a selected flag.
 */
package app.aldavex

data class KeyboardItem(
    val id: Int,
    val letter: Char,
    val isSelected: Boolean,
)
