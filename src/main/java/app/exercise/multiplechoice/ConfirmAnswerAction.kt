package app.exercise.multiplechoice

import app.analytics.AppContainer
import app.ui.quiz.MultipleChoiceViewModel
import br.com.quavofen.newwizme.domain.Exercise

/**
 * A plain () -> Unit, so it can be passed wherever a click callback is expected.
 */
class ConfirmAnswerAction(val exercise: Exercise, val viewModel: MultipleChoiceViewModel): ()->Unit {

    override fun invoke() {
        // The event is logged before the answer is checked.
        AppContainer.logEvent(
            "confirm_answer",
            exercise.id,
            exercise.exerciseType
        )
        viewModel.checkAnswer()
    }
}
