/*
 * Invokable action that records a confirm_answer event with the exercise's id and type, then has
 * the view model check the answer.
 */
package app.exercise.multiplechoice

import br.com.quavofen.newwizme.app.container.AppContainer
import app.exercise.logExerciseEvent
import app.ui.quiz.MultipleChoiceViewModel
import br.com.quavofen.newwizme.domain.Exercise

class ConfirmAnswerAction(val exercise: Exercise, val viewModel: MultipleChoiceViewModel): ()->Unit {

    override fun invoke() {
        AppContainer.logExerciseEvent(
            "confirm_answer",
            exercise.id,
            exercise.exerciseType
        )
        // Runs after logging, so the event is recorded before checking starts.
        viewModel.checkAnswer()
    }
}
