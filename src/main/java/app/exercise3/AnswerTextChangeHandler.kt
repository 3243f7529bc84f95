/*
 * Applies one edit of a blank to the exercise text held in the view model. The edited blank's
 * character range in the content is replaced with the typed text, or with the placeholder when the
 * text is empty. The ranges of later blanks are shifted by the change in length, and the content,
 * ranges and confirm flag are written back to the state together. Ranges are stored as
 * start-inclusive, end-exclusive offsets into content, so they must stay in step with every
 * replacement made here.
 */
package app.exercise3

import app.exercise4.InputData
import kotlinx.coroutines.flow.update

class AnswerTextChangeHandler(
    private val viewModel: TypeInTheBlankViewModel,
    private val inputPlaceHolder: String
) : (String, InputData) -> Unit {
    override fun invoke(key: String, input: InputData) {
        val content = viewModel.mutableState.value.content
        val inputList = viewModel.mutableState.value.inputList
        val newText = input.text

        // The edited blank's range is read before any change, because both the content replacement
        // and the shift of later blanks are measured from it.
        val existingInput = inputList[key]
        // Blanks after the edited one move by the edit's change in length.
        fun shiftedAfter(existingInput: InputData, lengthDifference: Int) = inputList.mapValues { (_, input) ->
            if (input.startIndex > existingInput.startIndex) {
                input.copy(
                    startIndex = input.startIndex + lengthDifference,
                    endIndex = input.endIndex + lengthDifference
                )
            } else {
                input
            }
        }
        // A key with no recorded blank leaves the content and ranges untouched, but the confirm
        // flag below is still recomputed.
        val newContent = if (existingInput == null) {
            content to inputList
        } else if (newText.isNotEmpty()) {
            // For example, a blank at 10..15 (length 5) that receives "cat" gives -2: this blank
            // becomes 10..13, and a later blank at 20..24 moves to 18..22.
            val lengthDifference = newText.length - (existingInput.endIndex - existingInput.startIndex)
            val inputsCopy = shiftedAfter(existingInput, lengthDifference).toMutableMap()

            inputsCopy[key] = InputData(
                startIndex = existingInput.startIndex,
                endIndex = existingInput.startIndex + newText.length,
                text = newText
            )

            StringBuilder(content)
                .replace(existingInput.startIndex, existingInput.endIndex, newText)
                .toString() to inputsCopy.toMap()
        } else {
            // An emptied blank gets the placeholder back so it keeps a visible, editable range;
            // its stored text stays empty, which keeps the confirm button disabled.
            StringBuilder(content)
                .replace(existingInput.startIndex, existingInput.endIndex, inputPlaceHolder)
                .toString() to shiftedAfter(
                    existingInput,
                    inputPlaceHolder.length - (existingInput.endIndex - existingInput.startIndex)
                ).toMutableMap().apply {
                put(
                    key,
                    InputData(
                        startIndex = existingInput.startIndex,
                        endIndex = existingInput.startIndex + inputPlaceHolder.length,
                        text = ""
                    )
                )
            }.toMap()
        }

        // Confirm is enabled only when the number of blanks equals the number of expected answers
        // and no blank is empty.
        viewModel.mutableState.update { state ->
            state.copy(
                content = newContent.first,
                inputList = newContent.second,
                enableConfirmButton = newContent.second.size == state.correctAnswers.size &&
                    newContent.second.values.all { it.text.isNotEmpty() },
            )
        }
    }
}
