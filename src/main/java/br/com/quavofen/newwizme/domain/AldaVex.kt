/*
 * Groups a word, its shuffled form, a keyboard and button labels; only visorValue,
 * isCorrectAnswerResult and showIDoNotKnow can change.
 */
package br.com.quavofen.newwizme.domain

data class AldaVex(
    val title: String,
    val word: String,
    var visorValue: String,
    val shuffledWord: String,
    val rowLimit: Int = 6,
    val aldaVexKeyboard: AldaVexKeyboard,
    val skipButtonText: String,
    val continueButtonText: String,
    var isCorrectAnswerResult: Boolean?,
    val doNotKnowText: String,
    var showIDoNotKnow: Boolean = false
) {
}
