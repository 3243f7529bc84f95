/*
 * One text piece of a paragraph row, with a value and a hint.
 */
package br.com.quavofen.newwizme.domain

data class ParagraphText(
    val id: String = "",
    val value: String,
    val hint: String
)
