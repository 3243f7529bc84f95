/*
 * Splits the exercise content into space-separated tokens, turns tokens equal to the correct
 * choice's id into blanks, and groups the tokens into rows that end at words containing a period.
 * The rows are drawn in a rounded box according to the view model's state. The slash parts of a
 * choice text are spread over the rows by counting blanks. Below the box, every choice goes to
 * MultipleChoiceOptions, which gets the same view model.
 */
package app.exercise.multiplechoice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.layout.RoundedCornerBoxComponent
import app.ui.quiz.MultipleChoiceOptions
import app.ui.quiz.MultipleChoiceState
import app.ui.quiz.MultipleChoiceViewModel
import app.ui.exercise.TemplateMarkup
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.FillInTheBlankRow
import br.com.quavofen.newwizme.domain.FillInTheBlankText
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.instrumentation.InstrumentInjector

@Composable
fun ShowExercise( exercise: Exercise,
                  multipleChoiceViewModel: MultipleChoiceViewModel,
                  onSaveAnswer: (SlideAnswer) -> Unit ) {
    val horizontalPadding = dimensionResource(R.dimen.layout_padding)
    val verticalPadding = dimensionResource(R.dimen.layout_padding_large)
    // Collecting the state recomposes the screen on each emission, and nothing below is
    // remembered, so parsing and grouping run again each time.
    val state by multipleChoiceViewModel.state.collectAsState()

    // Content is required; a null value throws during composition.
    val content = exercise.content ?: throw IllegalArgumentException("Value cannot be empty or null")
    // Only choices flagged correct are kept, and each must have a name; if several are correct the
    // last one wins, and if none is correct this throws.
    val correctChoice = exercise.choices
        .filter { it->it.correct ?: false }
        .map { choice ->
            val name = choice.name ?: throw IllegalArgumentException("Value cannot be null")
            val id = choice.id
            val correct = choice.correct ?: false
            ChoiceItem(id, name, correct)
        }.lastOrNull() ?: throw IllegalArgumentException("Correct choice not found")

    val splitResult = TemplateMarkup.normalizeClosingBraces(content)
    // Braces are removed and the text is split on single spaces; tokens equal to the correct
    // choice id later become blanks.
    val splitText = TemplateMarkup.normalizeOpeningBraces(splitResult).replace("{", "")
        .replace("}", "").trim().split(" ")

    // Slash parts of the correct name, used one per blank in order, e.g. "go / goes" gives [go,
    // goes].
    val correctedChoices = correctChoice.text.split("/").map { it.trim() }

    //Create fill blank data
    var countChoice = 0
    var index = 0
    val mappedItems = splitText.map { item ->
        val mappedItem = if (correctChoice.id == item) {
            val correctItem =
                FillInTheBlankText(item, index, correctedChoices[countChoice])
            // Moves to the next slash part; a blank beyond the last part makes the indexing above
            // throw.
            countChoice++
            correctItem
        } else {
            FillInTheBlankText(index = index, value = item)
        }
        // The index is raised only after this token is assigned, so the word holding the period
        // closes its own row and the next word starts a new one.
        if (item.contains(".")) {
            index++
        }
        mappedItem
    }

    //Group items by row
    var lastIndex = 0
    var accumulated = mutableListOf<FillInTheBlankText>()
    // Tokens with the same index collect in accumulated; a change of index emits the finished row
    // and starts the next, so rows come out in order.
    val groupedItems = mappedItems.flatMap { item ->
        if (lastIndex == item.index) {
            accumulated.add(item)
            emptyList()
        } else {
            // A copy is needed because accumulated is cleared right after; without it every row
            // would share one list.
            val newGroup = listOf(
                FillInTheBlankRow(
                    lastIndex,
                    fillRowValues =  accumulated.toMutableList()
                )
            )
            accumulated.clear()
            accumulated.add(item)
            lastIndex = item.index
            newGroup
        }
    }.toMutableList()
    // The last row is never emitted inside flatMap, so it is added here; split always yields a
    // token, so this row is never empty.
    groupedItems.add(
        FillInTheBlankRow(
            lastIndex,
            fillRowValues =  accumulated.toMutableList()
        )
    )

    // Number of blanks in the rows before each row, so a row picks the slash part of its first blank.
    val blanksBeforeRow = groupedItems.indices.map { r ->
        splitText.indices.count { k -> splitText[k] == correctChoice.id && mappedItems[k].index < r }
    }

    Column {
        RoundedCornerBoxComponent {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalPadding,
                        top = verticalPadding,
                        end = horizontalPadding,
                        bottom = verticalPadding
                    )
            ) {
                when (state) {
                    is MultipleChoiceState.ShowCorrectedAnswerState -> {
                        // state is a delegated property, which Kotlin cannot smart-cast, so each
                        // branch casts explicitly.
                        val showCorrectedAnswerState = state as MultipleChoiceState.ShowCorrectedAnswerState
                        val correctedValues = showCorrectedAnswerState.choiceItem.text.split("/").map { it.trim() }
                        // If the text has several slash parts, each row uses the part of its first
                        // blank. A single part is shown on every row.
                        val hasCorrectedAnswer =  correctedValues.size > 1
                        groupedItems.forEachIndexed { i, row ->
                            val fillInTheBlankText = if (hasCorrectedAnswer) {
                                // In the example, row 0 has no blanks before it and takes go,
                                // while row 1 takes goes; a row past the last part falls back to
                                // the last part.
                                correctedValues.getOrElse(blanksBeforeRow[i]) { correctedValues.last() }
                            } else {
                                correctedValues.first()
                            }
                            // When showCorrection is false, nothing is drawn inside the box for
                            // this state.
                            if (showCorrectedAnswerState.showCorrection) {
                                ShowAnswerRow(
                                    fillInTheBlankRow = row,
                                    selectedValue = fillInTheBlankText,
                                    isCorrect = true
                                )
                            }
                        }
                    }
                    is MultipleChoiceState.ShowIncorrectAnswerState -> {
                        val showIncorrectAnswerState = state as MultipleChoiceState.ShowIncorrectAnswerState
                        val values = showIncorrectAnswerState.choiceItem.text.split("/").map { it.trim() }
                        val hasCorrectedAnswer =  values.size > 1
                        groupedItems.forEachIndexed { i, row ->
                            val fillInTheBlankText = if (hasCorrectedAnswer) {
                                // Uses the same per-row part selection as the corrected state, but
                                // rows are drawn with isCorrect false.
                                values.getOrElse(blanksBeforeRow[i]) { values.last() }
                            } else {
                                values.first()
                            }
                            if (showIncorrectAnswerState.showCorrection) {
                                ShowAnswerRow(
                                    fillInTheBlankRow = row,
                                    selectedValue = fillInTheBlankText,
                                    isCorrect = false
                                )
                            }
                        }
                    }
                    is MultipleChoiceState.ShowInitState -> {
                        groupedItems.forEach { row ->
                            ShowRow(row)
                        }
                    }
                    is MultipleChoiceState.ShowSelectedState -> {
                        val showSelectedState = state as MultipleChoiceState.ShowSelectedState
                        // The current choice's text is split by slash in the same way, so each row
                        // shows its part of that choice.
                        val values = showSelectedState.choiceItem.text.split("/").map { it.trim() }
                        val hasCorrectedAnswer =  values.size > 1
                        groupedItems.forEachIndexed { i, row ->
                            val fillInTheBlankText = if (hasCorrectedAnswer) {
                               values.getOrElse(blanksBeforeRow[i]) { values.last() }
                            } else {
                                values.first()
                            }
                            ShowAnswerRow(
                                fillInTheBlankRow = row,
                                selectedValue = fillInTheBlankText
                            )
                        }
                    }
                    else -> {
                        // Any other state only logs a debug message and leaves the box empty.
                        InstrumentInjector.log_d(
                            "F&B",
                            "Not supported"
                        )
                    }
                }
            }
        }

        // Unlike the correct-choice lookup, every choice is kept here, and a missing name becomes
        // an empty string instead of throwing.
        val choiceItems = exercise.choices.map { choice ->
            val name = choice.name ?: ""
            val id = choice.id
            val correct = choice.correct ?: false
            ChoiceItem(id, name, correct)
        }
        // The options receive the same view model whose state drives the rows above; saved answers
        // are passed on to onSaveAnswer.
        MultipleChoiceOptions(
            modifier = Modifier .padding(top = verticalPadding),
            multipleChoice = MultipleChoice(choiceItems),
            viewModel = multipleChoiceViewModel,
            onSaveAnswer = { onSaveAnswer(it) }
        )
    }
}
