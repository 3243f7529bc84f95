/*
 * Holds visor text and a correctness flag that defaults to null.
 */
package app.aldavex

data class NewVisorState(
    val value: String = "",
    val isCorrect: Boolean? = null,
)
