/*
 * Pairs one accepted answer value with an id that callers may omit.
 */
package br.com.quavofen.newwizme.domain

data class FillInTheBlankCorrectChoice(
    val id: String = "",
    val value: String
)
