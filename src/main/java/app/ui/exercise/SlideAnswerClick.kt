/*
 * Forwards each SlideAnswer it receives, unchanged, to the wrapped callback.
 */
package app.ui.exercise

import br.com.quavofen.newwizme.domain.SlideAnswer

class SlideAnswerClick(
    private val onAnswer: (SlideAnswer) -> Unit,
) : Function1<SlideAnswer, Unit> {
    override fun invoke(saveAnswer: SlideAnswer) {
        onAnswer(saveAnswer)
    }
}
