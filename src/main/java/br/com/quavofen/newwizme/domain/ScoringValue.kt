/*
 * Score for one text, pairing it with its integer average.
 */
package br.com.quavofen.newwizme.domain

data class ScoringValue(
    val text: String,
    val average: Int
)
