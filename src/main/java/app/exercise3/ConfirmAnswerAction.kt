/*
 * Logs the confirm event, then grades each expected answer against the typed text of the blank
 * with the same key using PreferenceModel.namesMatch. The verdict and the filled-in answers are
 * stored as gameCompleted, which the screen's bottom bar reacts to.
 */
package app.exercise3

import app.analytics.logExerciseEvent
import app.meta.PreferenceModel
import br.com.quavofen.newwizme.domain.Exercise
import java.util.HashMap
import kotlinx.coroutines.flow.update

class ConfirmAnswerAction(
    private val exercise: Exercise,
    private val viewModel: TypeInTheBlankViewModel,
) : () -> Unit {
    override fun invoke() {
        logExerciseEvent(
            "confirm_answer",
            exercise.id,
            exercise.exerciseType
        )
        val correctAnswers = viewModel.mutableState.value.correctAnswers
        val inputList = viewModel.mutableState.value.inputList
        // When the number of blanks differs from the number of expected answers, no grade is made
        // and any earlier result is cleared.
        if (inputList.size == correctAnswers.size) {
            var isCorrect = true
            // Starts from the expected answers. Each matching blank overwrites its entry with the
            // typed text, so a mismatched key keeps its expected value.
            val completedAnswers = HashMap(correctAnswers)
            correctAnswers.forEach { (key, value) ->
                val input = inputList[key]?.text.orEmpty()
                // A blank missing from the list is graded as an empty string.
                if (!PreferenceModel.namesMatch(value, input)) isCorrect = false
                else completedAnswers[key] = input
            }
            viewModel.mutableState.update {
                it.copy(gameCompleted = GameCompleted(isCorrect, completedAnswers))
            }
        } else viewModel.mutableState.update { it.copy(gameCompleted = null) }
    }
}
