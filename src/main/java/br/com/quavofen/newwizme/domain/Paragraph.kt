/*
 * Holds a paragraph exercise: rows of text items, the correct answers as a map and as text, and
 * answer values.
 */
package br.com.quavofen.newwizme.domain

import java.util.HashMap

data class Paragraph(
    val lastItemId: String,
    val listItemsRows: List<ParagraphRow>,
    val correctAnswers: HashMap<String, String>,
    val correctAnswersText: String,
    val answerValues: HashMap<String, String>
)
