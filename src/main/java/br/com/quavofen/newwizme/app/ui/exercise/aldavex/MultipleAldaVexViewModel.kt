/*
 * Drives a letter-arranging exercise in which each tapped keyboard item adds its letter to the
 * visor and is marked selected, and undoLastAnswer reverses the latest tap. When the number of
 * taps equals the number of keys, the visor string is compared with the current option's correct
 * value. A match records a CORRECT ChoiceAnswer, loads the option whose order is one higher,
 * rebuilds the keyboard from that option's shuffled value and clears the visor. A mismatch only
 * flags the visor as incorrect. Every change replaces state with a copy, and lettersHistory keeps
 * taps in order so undo knows which key to unselect.
 */
package br.com.quavofen.newwizme.app.ui.exercise.aldavex

import app.aldavex.KeyboardItem
import app.aldavex.NewKeyboardState as KeyboardState
import app.aldavex.MultipleAldaVexState as AldaVexState
import app.aldavex.NewVisorState as VisorState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.AldaVexOption
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class MultipleAldaVexViewModel(
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {
    val state = MutableStateFlow<AldaVexState>(AldaVexState())

    fun submitAnswer(currentKeyboardItem: KeyboardItem) {
        val currentValue = state.value
        val newVisorState = currentValue.visor.copy(
            value = currentValue.visor.value + currentKeyboardItem.letter
        )

        // Only the tapped key, matched by id, becomes selected; every other key keeps its current
        // flag.
        val itemsWithStatus = currentValue.keyboardState.letters.map { keyboardItem ->
            if (keyboardItem.id == currentKeyboardItem.id) {
                keyboardItem.copy(isSelected = true)
            } else keyboardItem
        }
        // The tap is added to the history before the size check below, so the tap that completes
        // the word counts toward it.
        currentValue.keyboardState.lettersHistory.add(currentKeyboardItem)
        var keyboardState = KeyboardState(
            itemsWithStatus,
            currentValue.keyboardState.lettersHistory
        )

        // With a 4-key keyboard, the 4th tap makes the history size 4 and triggers grading; taps 1
        // to 3 go to the final branch and only extend the visor.
        if (currentValue.keyboardState.lettersHistory.size == currentValue.keyboardState.letters.size) {
            val currentOption = currentValue.currentOption
            if (newVisorState.value == currentOption?.correctValue) {
                // A missing current option counts as order 0, so the search is for order 1; from
                // order 2 the search is for order 3.
                val newOptionOrder = (currentOption?.order ?: 0) + 1
                // If several options share that order, the last one in the list wins; null when
                // none matches.
                val nextOption: AldaVexOption? = currentValue.optionsList.lastOrNull { it.order == newOptionOrder }

                val answerOptions =
                    currentValue.answerOptionsList.toMutableList().let { list ->
                        list.add(
                            ChoiceAnswer(
                                currentOption?.correctId.orEmpty(),
                                newVisorState.value,
                                AnswerStatus.CORRECT
                            )
                        )
                        list
                    }
                // Continue is enabled once there is one answer per option, for example the 3rd
                // correct answer in a 3-option list.
                val isCompleted = answerOptions.size == currentValue.optionsList.size
                // A null next option gives an empty string, so the new keyboard has no keys.
                val value = nextOption?.shuffledValue.orEmpty()
                val letters = value.mapIndexed { index, c ->
                    KeyboardItem(index, c, false)
                }
                val lettersHistory = mutableListOf<KeyboardItem>()
                keyboardState = KeyboardState(letters, lettersHistory)

                state.value = currentValue.copy(
                    visor = VisorState(),
                    currentOption = nextOption,
                    answerOptionsList = answerOptions,
                    keyboardState = keyboardState,
                    isEnabledContinue = isCompleted
                )
            } else {
                // A wrong word keeps its letters and key selections, so the user can undo taps one
                // by one.
                state.value = currentValue.copy(
                    visor = newVisorState.copy(isCorrect = false),
                    keyboardState = keyboardState
                )
            }
        } else {
            state.value = currentValue.copy(
                visor = newVisorState,
                keyboardState = keyboardState
            )
        }
    }

    fun undoLastAnswer() {
        val currentValue = state.value
        // An empty visor means there is nothing to undo, and state is left unchanged.
        if (currentValue.visor.value.isNotEmpty()) {
            val last = currentValue.keyboardState.lettersHistory.last()
            val itemsWithStatus = currentValue.keyboardState.letters.map { keyboardItem ->
                if (keyboardItem.id == last.id) {
                    keyboardItem.copy(isSelected = false)
                } else keyboardItem
            }
            // The last entry is removed from the existing history list in place, and that same
            // list goes into the new keyboard state.
            val lettersHistory =
                currentValue.keyboardState.lettersHistory.apply { this.remove(this.last()) }
            val newVisorState =
                currentValue.visor.copy(value = currentValue.visor.value.dropLast(1), isCorrect = null)
            val keyboardState = KeyboardState(itemsWithStatus, lettersHistory)

            state.value = currentValue.copy(
                visor = newVisorState,
                keyboardState = keyboardState
            )
        }
    }
}
