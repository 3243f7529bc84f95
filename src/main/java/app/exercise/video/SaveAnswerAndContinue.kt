/*
 * Saves a new completed slide answer on each call, then runs the continue callback.
 */
package app.exercise.video

import br.com.quavofen.newwizme.domain.SlideAnswer

class SaveAnswerAndContinue(
    val onSaveAnswer: (SlideAnswer) -> Unit,
    val onContinue: () -> Unit
): () -> Unit {
    override fun invoke() {
        onSaveAnswer(SlideAnswer.createSlideAnswerComplete())
        onContinue()
    }
}
