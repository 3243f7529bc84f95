/*
 * Groups the ordered text pieces of one row under its index position.
 */
package br.com.quavofen.newwizme.domain

data class FillInTheBlankRow(
  val index: Int,
  val fillRowValues: List<FillInTheBlankText>,
)
