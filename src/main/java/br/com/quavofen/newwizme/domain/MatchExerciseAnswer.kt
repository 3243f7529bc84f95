/*
 * Records one exercise answer, with its id, chosen choice id and status string.
 */
package br.com.quavofen.newwizme.domain

data class MatchExerciseAnswer(
    val id: String,
    val choiceId: String,
    val status: String
)
