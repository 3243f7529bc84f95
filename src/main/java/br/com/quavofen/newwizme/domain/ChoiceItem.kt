/*
 * One selectable option that is marked correct or not, and unselected by default.
 */
package br.com.quavofen.newwizme.domain

data class ChoiceItem(
    val id: String,
    val text: String,
    val isCorrect: Boolean,
    val isSelected: Boolean = false
)
