/*
 * Pairs one word with its integer accuracy score, and neither may be null.
 */
package br.com.quavofen.newwizme.app.data.server.ora.model

data class WordAccuracy(
    val word: String,
    val accuracyScore: Int
)
