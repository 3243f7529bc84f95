/*
 * Holds word scores as a list of string and integer pairs.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class ScoringWord(
    val values: List<Pair<String, Int>>,
)
