/*
 * Groups exercise answers under an id and status string; the answer list may be null.
 */
package br.com.quavofen.newwizme.domain

data class MatchAnswers(
    val id: String,
    val status: String,
    val answers: List<MatchExerciseAnswer>? = emptyList()
)
