/*
 * Bundles a language and a title with a list of GSE items.
 */
package br.com.quavofen.newwizme.domain

data class GSECard(
  val language: String,
  val title: String,
  val options: List<GSEItem>
)
