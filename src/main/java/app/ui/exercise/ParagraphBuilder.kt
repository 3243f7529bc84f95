/*
 * Turns an exercise's template text into a Paragraph: spaces out line-break tags and "{{...}}"
 * markers, splits into words, makes each marker an answer blank with the given hint and every
 * other word plain text, and starts a new row at each line-break tag. It then pairs blank ids with
 * the exercise's choices to get the expected answers and their dash-joined text, while entered
 * answers start empty.
 */
package app.ui.exercise

import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Paragraph
import br.com.quavofen.newwizme.domain.ParagraphRow
import br.com.quavofen.newwizme.domain.ParagraphText

object ParagraphBuilder {
    fun buildParagraph(
        exercise: Exercise,
        hint: String,
        omitContent: Boolean = false,
    ): Paragraph {
        var content = if (omitContent) {
            ""
        } else {
            exercise.content ?: ""
        }

        // Prefixing a space moves each tag to the start of the following word, e.g. "a<br/>b"
        // later splits into "a" and "<br/>b".
        TemplateMarkup.lineBreakTags.forEach { tag ->
            content = content.replace(tag, " $tag")
        }

        // E.g. "a{{x}}b" becomes "a {{x}} b", giving words "a", "{{x}}" and "b"; empty words from
        // repeated spaces are dropped.
        val words = TemplateMarkup.normalizeOpeningBraces(
            TemplateMarkup.normalizeClosingBraces(content)
        )
            .split(" ")
            .filter { it.isNotEmpty() }

        val parsedItems = words.mapIndexed { _, word ->
            // A word containing "{{" marks an answer blank; its id is the word without braces, slashes and dots
            if (word.contains("{{")) {
                // E.g. "{{q.1}}" gives the id "q1".
                val answerId = word.replace("{", "")
                    .replace("}", "")
                    .replace("/", "")
                    .replace(".", "")

                ParagraphText(
                    id = answerId,
                    value = "",
                    hint = hint
                )
            } else {
                ParagraphText(
                    id = "",
                    value = word,
                    hint = ""
                )
            }
        }

        val rows = mutableListOf<ParagraphRow>()
        var currentRow = ParagraphRow(items = mutableListOf())

        parsedItems.forEachIndexed { _, item ->
            when {
                // Blank items have an empty value, so only plain words can end a row.
                item.value.contains("<br/>") ||
                    item.value.contains("</br>") ||
                    item.value.contains("<br>") -> {
                    // Closes the current row; what remains of the word once the tag is removed
                    // becomes the first item of the new row.
                    rows.add(currentRow.copy())
                    currentRow = ParagraphRow(items = mutableListOf())

                    val cleanedValue = when {
                        item.value.contains("<br/>") -> item.value.replace("<br/>", "")
                        item.value.contains("</br>") -> item.value.replace("</br>", "")
                        else -> item.value.replace("<br>", "")
                    }

                    (currentRow.items as MutableList).add(
                        ParagraphText(
                            id = item.id,
                            value = cleanedValue,
                            hint = item.hint
                        )
                    )
                }

                else -> (currentRow.items as MutableList).add(item)
            }
        }

        // The last row is added unconditionally, so empty content still yields one empty row.
        rows.add(currentRow.copy())

        val questions = parsedItems
            .filter { it.id.isNotEmpty() }
            .map { it.id.replace(".", "") }

        val correctAnswers = exercise.choices.associate { choice ->
            choice.id to (choice.name ?: "")
        }

        // Keyed by blank id; a blank with no matching choice expects an empty string.
        val correctAnswersFiltered = questions.associateWithTo(HashMap()) { answerId ->
            correctAnswers[answerId] ?: ""
        }

        // E.g. expected answers "cat" and "dog" give "cat-dog".
        val correctCombined = buildString {
            questions.forEachIndexed { index, questionId ->
                val answerValue = correctAnswersFiltered[questionId]

                append(
                    if (index < correctAnswersFiltered.size - 1) {
                        "$answerValue-"
                    } else {
                        answerValue
                    }
                )
            }
        }

        // lastItemId takes the first blank's id, or an empty string when there are no blanks.
        return Paragraph(
            lastItemId = questions.firstOrNull() ?: "",
            listItemsRows = rows,
            correctAnswers = correctAnswersFiltered,
            correctAnswersText = correctCombined,
            answerValues = hashMapOf(),
        )
    }
}
