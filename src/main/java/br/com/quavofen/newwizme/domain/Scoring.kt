/*
 * Overall score with an average, per-word scores and a correctness flag.
 */
package br.com.quavofen.newwizme.domain

data class Scoring(
    val average: Int,
    val words: List<ScoringValue>,
    val correct: Boolean
)
