/*
 * Models the states of a multiple-choice question, from Idle through a selected choice to a graded
 * answer. Empty marks an action that arrived in a state that does not accept it, and each other
 * variant carries the current MultipleChoice.
 */
package app.ui.quiz

import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.MultipleChoice

sealed class MultipleChoiceState {
    object Idle : MultipleChoiceState()
    data class ShowInitState(
        val multipleChoice: MultipleChoice,
    ) : MultipleChoiceState()

    data class ShowSelectedState(
        val multipleChoice: MultipleChoice,
        val choiceItem: ChoiceItem,
    ) : MultipleChoiceState()

    /**
     * correctResponse holds the text of the first choice marked correct, or is empty when none is.
     */
    data class ShowIncorrectAnswerState(
        val multipleChoice: MultipleChoice,
        val choiceItem: ChoiceItem,
        val correctResponse: String,
        val showCorrection: Boolean,
    ) : MultipleChoiceState()

    data class ShowCorrectedAnswerState(
        val multipleChoice: MultipleChoice,
        val choiceItem: ChoiceItem,
        val showCorrection: Boolean,
    ) : MultipleChoiceState()

    object Empty : MultipleChoiceState()
}
