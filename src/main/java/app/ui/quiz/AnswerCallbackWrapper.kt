/*
 * Wraps a SlideAnswer callback as a function type that forwards each answer unchanged.
 */
package app.ui.quiz

import br.com.quavofen.newwizme.domain.SlideAnswer

class AnswerCallbackWrapper(private val callback: (SlideAnswer) -> Unit) : (SlideAnswer) -> Unit {
    override fun invoke(answer: SlideAnswer) {
        callback(answer)
    }
}
