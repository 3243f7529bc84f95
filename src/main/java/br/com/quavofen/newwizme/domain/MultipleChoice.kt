/*
 * Wraps a list of ChoiceItem entries as one multiple-choice value.
 */
package br.com.quavofen.newwizme.domain

data class MultipleChoice(val choicesList: List<ChoiceItem>)
