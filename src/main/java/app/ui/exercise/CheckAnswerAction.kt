/*
 * Grades the current paragraph when the user confirms an answer. It logs the confirm event,
 * compares each expected tag value with the user's value through PreferenceModel.namesMatch, and
 * publishes a correct or incorrect AnswerState into the view model's mutable state. Because it is
 * a Function0, an instance can be passed directly wherever a no-argument callback is expected.
 */
package app.ui.exercise

import app.analytics.logExerciseEvent
import androidx.compose.runtime.MutableState
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Paragraph
import app.meta.PreferenceModel

class CheckAnswerAction(
    private val exercise: Exercise,
    private val paragraphViewModel: ParagraphViewModel,
    private val paragraph: MutableState<Paragraph>,
) : Function0<Unit> {
    override fun invoke() {

        // Log the answer confirmation
        logExerciseEvent("confirm_answer", exercise.id, exercise.exerciseType)

        val p = paragraph.value
        val userAnswerValues = p.answerValues
        val correctAnswerValues = p.correctAnswers
        // Only the counts are compared here; if a tag is absent from the user's map, its value is
        // read as an empty string in the loop below.
        val isAllAnswered = userAnswerValues.size == correctAnswerValues.size
        if (isAllAnswered) {
            var isAllCorrect = true
            // The loop visits every pair without stopping early, and a single mismatch is enough
            // to make the whole answer incorrect.
            correctAnswerValues.forEach { (tagId, correctValue) ->
                val savedValue = userAnswerValues[tagId] ?: ""
                if (!PreferenceModel.namesMatch(correctValue, savedValue)) isAllCorrect = false
            }
            if (isAllCorrect) {
                paragraphViewModel.mutableState.value = AnswerState.CorrectAnswerState(
                    answerValues = userAnswerValues,
                    correctAnswers = correctAnswerValues
                )
            } else {
                paragraphViewModel.mutableState.value = AnswerState.IncorrectAnswerState(
                    answerValues = userAnswerValues,
                    correctAnswers = correctAnswerValues
                )
            }
        } else {
            paragraphViewModel.mutableState.value = AnswerState.IncorrectAnswerState(
                answerValues = userAnswerValues,
                correctAnswers = correctAnswerValues
            )
        }

    }
}
