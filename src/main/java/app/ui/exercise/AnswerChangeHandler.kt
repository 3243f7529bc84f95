/*
 * Callback for edits to an answer blank: writes the new text into the current paragraph's answer
 * map under the blank's id, then sets the view model's state to Incomplete or Complete.
 */
package app.ui.exercise

import br.com.quavofen.newwizme.domain.Paragraph
import br.com.quavofen.newwizme.domain.ParagraphText
import androidx.compose.runtime.MutableState

class AnswerChangeHandler(
    private val viewModel: ParagraphViewModel,
    private val paragraphRef: MutableState<Paragraph>
) : (ParagraphText, String) -> Unit {
    override fun invoke(text: ParagraphText, newValue: String) {
        val paragraph = paragraphRef.value
        // Mutates the map held by the current Paragraph; paragraphRef itself is not reassigned,
        // and the paragraph is read on each call.
        paragraph.answerValues[text.id] = newValue

        if (newValue.isEmpty()) {
            viewModel.mutableState.value = AnswerState.Incomplete
        } else {
            // Counts keys and requires every recorded blank to be non-empty, so a blank cleared
            // earlier does not count toward completion.
            val complete = paragraph.answerValues.size == paragraph.correctAnswers.size &&
                paragraph.answerValues.values.all { it.isNotEmpty() }
            // E.g. two expected answers with only one blank typed so far: map size 1 against 2
            // gives Incomplete.
            viewModel.mutableState.value = if (complete) {
                AnswerState.Complete
            } else {
                AnswerState.Incomplete
            }
        }
    }
}
