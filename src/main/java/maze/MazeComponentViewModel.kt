/*
 * Runs a two-column matching game. The two deques hold indices of the current picks in leftList
 * and rightList. Each evaluatePair call reads the newest index of each deque, clears stale wrong
 * or stacked picks, and judges the pair once both columns have a pick. It then updates the
 * counters and the answers and publishes a new Maze. When attempts reach zero or every left item
 * is matched, it also publishes a GameCompleted. The lists and attemptsLeft must be seeded before
 * the first evaluatePair call.
 */
package maze

import androidx.lifecycle.ViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.Maze
import br.com.quavofen.newwizme.domain.MazeItemChoice
import br.com.quavofen.newwizme.domain.MazeItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MazeComponentViewModel : ViewModel() {
    /**
     * Newest pick is last. evaluatePair treats the last entry as the active pick and a WRONG first
     * entry as a leftover from the previous pair.
     */
    val leftSelection = ArrayDeque<Int>()
    val rightSelection = ArrayDeque<Int>()
    /**
     * The game counts as won when this equals leftList.size.
     */
    var matchedPairs: Int = 0
    /**
     * Decremented once per wrong pair. Reaching zero ends the game as failed.
     */
    var attemptsLeft: Int = 0
    /**
     * Incremented on every evaluatePair call, even when only one column has a pick.
     */
    var moveCount: Int = 0
    val leftList = mutableListOf<MazeItemChoice>()
    val rightList = mutableListOf<MazeItemChoice>()
    /**
     * Every judged pair, correct or wrong, in order. The same list object is handed to
     * GameCompleted.
     */
    var answers: MutableList<ChoiceAnswer> = mutableListOf()
    val mutableComponentState =
        MutableStateFlow(MazeComponentState())
    val componentState = mutableComponentState.asStateFlow()

    /**
     * Throws if position is outside the list.
     */
    fun List<MazeItemChoice>.stateOf(position: Int) = this[position].state

    /**
     * True when a lone pick is WRONG, or when there are two or more picks and the newest is WRONG
     * or SELECTED. For example, with selection [2, 5] and item 5 SELECTED, this is true, so item 5
     * is reset and popped.
     */
    fun List<MazeItemChoice>.hasBlockingSelection(selection: ArrayDeque<Int>) =
        (
            selection.size == 1 &&
                stateOf(selection.last()) == MazeItemState.WRONG
            ) ||
            (
                selection.size > 1 &&
                    (
                        stateOf(selection.last()) == MazeItemState.WRONG ||
                            stateOf(selection.last()) == MazeItemState.SELECTED
                        )
                )

    /**
     * Returns copies with WRONG turned to DEFAULT. The receiver list and its items are not
     * changed.
     */
    fun List<MazeItemChoice>.resetWrongChoices() = map {
        it.copy(
            state = if (it.state == MazeItemState.WRONG) MazeItemState.DEFAULT else it.state,
        )
    }

    fun evaluatePair() {
        // drop a wrong pick left over from the previous pair once a new pick is stacked on it
        if (leftSelection.size > 1 && leftList.stateOf(leftSelection.first()) == MazeItemState.WRONG) {
            // removeFirst also takes the index out of the deque, so the checks below only see the
            // newer picks.
            leftList[leftSelection.removeFirst()].state = MazeItemState.DEFAULT
        }
        if (rightSelection.size > 1 && rightList.stateOf(rightSelection.first()) == MazeItemState.WRONG) {
            rightList[rightSelection.removeFirst()].state = MazeItemState.DEFAULT
        }
        // reset the last selection of a column to default when it is wrong or stacked on an earlier one
        if (leftList.hasBlockingSelection(leftSelection)) {
            leftList[leftSelection.last()].state = MazeItemState.DEFAULT
            leftSelection.removeLast()
        }

        if (rightList.hasBlockingSelection(rightSelection)) {
            rightList[rightSelection.last()].state = MazeItemState.DEFAULT
            rightSelection.removeLast()
        }
        // -1 stands for an empty column. It is used as an index only after the both-non-empty
        // check, and the else branch tests for it.
        val firstIndex = leftSelection.lastOrNull() ?: -1
        val secondIndex = rightSelection.lastOrNull() ?: -1

        // validations for the pairs
        if (leftSelection.isNotEmpty() && rightSelection.isNotEmpty()) {
            // correct pair
            if (leftList[firstIndex].id == rightList[secondIndex].choiceId) {
                leftList[firstIndex].state = MazeItemState.SUCCESS
                rightList[secondIndex].state = MazeItemState.SUCCESS
                answers.add(
                    ChoiceAnswer(
                        leftList[firstIndex].id,
                        rightList[secondIndex].id,
                        AnswerStatus.CORRECT,
                    ),
                )
                // Clearing both deques keeps SUCCESS items out of the stale-pick cleanup on the
                // next call.
                leftSelection.clear()
                rightSelection.clear()
                matchedPairs++
            } else {
                // wrong pair
                leftList[firstIndex].state = MazeItemState.WRONG
                rightList[secondIndex].state = MazeItemState.WRONG
                answers.add(
                    ChoiceAnswer(
                        leftList[firstIndex].id,
                        rightList[secondIndex].id,
                        AnswerStatus.WRONG,
                    ),
                )

                // Wrong picks stay in the deques, so the next call resets them to DEFAULT once a
                // new pick is stacked on them.
                attemptsLeft--
            }
            // pair is incomplete, so mark the current answered as selected
        } else {
            if (firstIndex != -1) leftList[firstIndex].state = MazeItemState.SELECTED

            if (secondIndex != -1) rightList[secondIndex].state = MazeItemState.SELECTED
        }

        moveCount++
        mutableComponentState.update {
            it.copy(
                maze = Maze(
                    leftList,
                    rightList,
                    attemptsLeft,
                    moveCount,
                ),
                gameCompleted =
                if (attemptsLeft == 0 || matchedPairs == leftList.size) {
                    // failed is true only when attempts ran out, even if the last pair was
                    // correct. For example, attemptsLeft 1 and a wrong pair gives 0, so failed is
                    // true.
                    GameCompleted(attemptsLeft == 0, answers)
                } else {
                    null
                },
            )
        }
    }
}
