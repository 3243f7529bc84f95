/*
 * Holds one text piece and its position index; the id may be omitted.
 */
package br.com.quavofen.newwizme.domain

data class FillInTheBlankText(
  val id: String = "",
  val index: Int,
  val value: String
)
