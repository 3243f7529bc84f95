/*
 * One row of a paragraph, as an ordered list of text items.
 */
package br.com.quavofen.newwizme.domain

data class ParagraphRow(val items: List<ParagraphText>)
