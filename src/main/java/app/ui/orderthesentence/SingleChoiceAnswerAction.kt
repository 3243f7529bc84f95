/*
 * Wraps a chosen value and a correctness flag decided by the caller into a single-choice answer
 * tagged with `questionId`, then passes it to `onAnswer`. Unlike `ConfirmAnswerAction`, it
 * compares nothing itself and never advances.
 */
package app.ui.orderthesentence

import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.SlideAnswer

class SingleChoiceAnswerAction(
    private val onAnswer: (SlideAnswer?) -> Unit,
    private val questionId: String
) : (String, Boolean) -> Unit {
    override fun invoke(selectedValue: String, correct: Boolean) {
        val result = if (correct) AnswerStatus.CORRECT else AnswerStatus.WRONG
        onAnswer(
            SlideAnswer.createSlideAnswerSingleChoice(
                ChoiceAnswer(
                    questionId,
                    selectedValue,
                    result
                )
            )
        )
    }
}
