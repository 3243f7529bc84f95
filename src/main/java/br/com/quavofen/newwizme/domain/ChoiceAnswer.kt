/*
 * Records an answer status, optionally tied to a choice, content or asset.
 */
package br.com.quavofen.newwizme.domain

data class ChoiceAnswer(
    val choiceId: String? = null,
    val content: String? = null,
    val status: AnswerStatus,
    val assetUrl: String? = null
)
