/*
 * Holds a question's text with yes and no check flags that are nullable and mutable.
 */
package br.com.quavofen.newwizme.domain

data class HowAmIDoingQuestions(
    val description: String,
    var isYesChecked: Boolean?,
    var isNoChecked: Boolean?
)
