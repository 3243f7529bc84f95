/*
 * Creates a completed slide answer, passes it to onSaveAnswer, then invokes onContinue, in that
 * order.
 */
package app.exercise.video

import br.com.quavofen.newwizme.domain.SlideAnswer

class SaveAnswerThenContinue(
    val onSaveAnswer: (SlideAnswer) -> Unit,
    val onContinue: () -> Unit
): () -> Unit {
    override fun invoke() {
        onSaveAnswer(SlideAnswer.createSlideAnswerComplete())
        onContinue()
    }
}
