/*
 * Scoring result holding an average, per-word values and a correctness flag.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class ScoringTextDataResponse(
    val average: Int,
    val words: ScoringWord,
    val correct: Boolean,
)
