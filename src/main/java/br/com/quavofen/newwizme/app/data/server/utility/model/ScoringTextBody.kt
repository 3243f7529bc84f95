/*
 * Request body for scoringText, carrying the text, a file URL and the course language.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class ScoringTextBody(
    val text: String,
    val fileUrl: String,
    val languageCourse: String,
)
