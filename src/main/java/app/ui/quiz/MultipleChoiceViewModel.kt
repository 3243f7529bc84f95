/*
 * Holds the state machine for one multiple-choice question and exposes it read-only through state.
 * Selecting a choice is accepted only in ShowInitState or ShowSelectedState, and grading only in
 * ShowSelectedState; any other state is replaced with Empty. This class never emits ShowInitState
 * itself, so starting from Idle, onChoiceSelected produces Empty.
 */
package app.ui.quiz

import androidx.lifecycle.ViewModel
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.MultipleChoice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MultipleChoiceViewModel : ViewModel() {
    val mutableState = MutableStateFlow<MultipleChoiceState>(MultipleChoiceState.Idle)
    val state: StateFlow<MultipleChoiceState> = mutableState.asStateFlow()
    /**
     * Copied into the graded state when checkAnswer runs; changing it afterwards does not alter a
     * state that was already emitted.
     */
    var showCorrection = false

    fun onChoiceSelected(item: ChoiceItem) {
        // Both accepted states rebuild from their stored choice list, so changing the selection
        // keeps the same options.
        when (val responseState = state.value) {
            is MultipleChoiceState.ShowInitState -> {
                selectItem(responseState.multipleChoice, item)
            }

            is MultipleChoiceState.ShowSelectedState -> {
                selectItem(responseState.multipleChoice, item)
            }

            else -> {
                // Selecting in Idle, Empty or a graded state yields Empty, so a choice made after
                // grading discards the result.
                mutableState.value = MultipleChoiceState.Empty
            }
        }
    }

    fun selectItem(
        multipleChoice: MultipleChoice,
        item: ChoiceItem,
    ) {
        // Marks only the choices whose id equals item.id; for ids 1, 2, 3 and item id 2 the flags
        // are false, true, false. If no id matches, nothing is marked but item is still stored as
        // choiceItem.
        val markedChoices =
            multipleChoice
                .choicesList
                .map { currentItem ->
                    val selected = currentItem.id == item.id
                    // The fourth argument receives the id-match result, while text and correctness
                    // are carried over unchanged.
                    ChoiceItem(currentItem.id, currentItem.text, currentItem.isCorrect, selected)
                }

        mutableState.value =
            MultipleChoiceState.ShowSelectedState(
                multipleChoice = MultipleChoice(choicesList = markedChoices),
                choiceItem = item,
            )
    }

    fun checkAnswer() {
        when (val responseState = state.value) {
            is MultipleChoiceState.ShowSelectedState -> {
                val multipleChoice = responseState.multipleChoice
                val selectedItem = responseState.choiceItem

                // Grading uses the stored choiceItem's isCorrect, not the flags in the rebuilt
                // list.
                if (selectedItem.isCorrect.not()) {
                    // find returns only the first correct choice; with none, correctText becomes
                    // empty.
                    val correctItem = multipleChoice.choicesList.find { it.isCorrect }
                    val correctText = correctItem?.text.orEmpty()

                    mutableState.value =
                        MultipleChoiceState.ShowIncorrectAnswerState(
                            multipleChoice = multipleChoice,
                            choiceItem = selectedItem,
                            correctResponse = correctText,
                            showCorrection = showCorrection,
                        )
                } else {
                    mutableState.value =
                        MultipleChoiceState.ShowCorrectedAnswerState(
                            multipleChoice = multipleChoice,
                            choiceItem = selectedItem,
                            showCorrection = showCorrection,
                        )
                }
            }

            else -> {
                // Checking without a selection, or checking a second time after grading, sets
                // Empty.
                mutableState.value = MultipleChoiceState.Empty
            }
        }
    }
}
