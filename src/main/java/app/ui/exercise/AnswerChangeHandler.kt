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
        paragraph.answerValues[text.id] = newValue

        // An emptied blank always makes the state Incomplete, whatever the other blanks hold.
        if (newValue.isEmpty()) {
            viewModel.mutableState.value = AnswerState.Incomplete
        } else {
            // Counts keys only: a blank cleared earlier keeps its empty entry and still counts
            // toward completion.
            val complete = paragraph.answerValues.size == paragraph.correctAnswers.size
            viewModel.mutableState.value = if (complete) {
                AnswerState.Complete
            } else {
                AnswerState.Incomplete
            }
        }
    }
}
