/*
 * Ignores the given SlideAnswer; the preview screen passes it as onSaveAnswer.
 */
package selfassessment

import br.com.quavofen.newwizme.domain.SlideAnswer

object NoOpAnswerCallback : (SlideAnswer) -> Unit {
    override fun invoke(answer: SlideAnswer) {}
}
