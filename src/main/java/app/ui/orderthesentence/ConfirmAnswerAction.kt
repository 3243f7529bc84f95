/*
 * Handles the confirm click as a function object. It logs a "confirm_answer" event, then reads the
 * selected value from the visor state and compares it with the correct answer. When the exercise
 * shows corrections, it only posts a correct or incorrect result event to `viewModel.events`, and
 * nothing is saved or advanced. Otherwise it saves a single-choice answer through `onAnswer` and
 * then calls `onNext`.
 */
package app.ui.orderthesentence

import androidx.compose.runtime.State
import app.ui.orderthesentence.VisorAction as OrderTheSentenceState
import app.analytics.logExerciseEvent
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer

class ConfirmAnswerAction(
    private val exercise: Exercise,
    private val viewModel: VisorViewModel,
    private val correctAnswer: String,
    private val onAnswer: (SlideAnswer?) -> Unit,
    private val exerciseId: String,
    private val onNext: () -> Unit,
    private val stateRef: State<OrderTheSentenceState>
) : () -> Unit {
    /**
     * `stateRef` is read here at click time rather than when the action is built, so the latest
     * selection is used.
     */
    override fun invoke() {
        logExerciseEvent(
            "confirm_answer",
            exercise.id,
            exercise.exerciseType
        )
        if (exercise.showCorrection()) {
            // This is a precondition: the state must be `EnableConfirmAnswer` when confirm is
            // invoked. Any other state makes this cast throw a ClassCastException.
            val selectedValue =
                (stateRef.value as OrderTheSentenceState.EnableConfirmAnswer).selectedValue
            if (selectedValue == correctAnswer)
                viewModel.events.value =
                    OrderTheSentenceState.ShowCorrectAnswer(correctAnswer)
            else
                viewModel.events.value =
                    OrderTheSentenceState.ShowIncorrectAnswer(
                        selectedValue,
                        correctAnswer
                    )
        } else {
            val selectedValue =
                (stateRef.value as OrderTheSentenceState.EnableConfirmAnswer).selectedValue
            val answerStatus =
                if (selectedValue == correctAnswer)
                    AnswerStatus.CORRECT
                else
                    AnswerStatus.WRONG
            onAnswer(
                SlideAnswer
                    .createSlideAnswerSingleChoice(
                        ChoiceAnswer(
                            exerciseId,
                            selectedValue,
                            answerStatus
                        )
                    )
            )
            // The answer is handed to `onAnswer` before `onNext` runs, so it is recorded before
            // the screen moves on.
            onNext()
        }
    }
}
