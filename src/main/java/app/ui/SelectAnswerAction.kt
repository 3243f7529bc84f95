/*
 * Wraps a key as a no-argument callback that passes onAnswerSelected a copy built with true.
 */
package app.ui

import app.aldavex.KeyboardItem

class SelectAnswerAction(private val onAnswerSelected: (KeyboardItem) -> Unit, private val answer: KeyboardItem) : () -> Unit {
    override fun invoke() {
        onAnswerSelected(KeyboardItem(answer.id, answer.letter, true))
    }
}
