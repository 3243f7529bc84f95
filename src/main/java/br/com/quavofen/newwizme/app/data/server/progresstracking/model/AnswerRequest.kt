/*
 * One choice answer in the save body; only status is required.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class AnswerRequest(
    val choiceId: String? = null,
    val content: String? = null,
    val status: String,
    val assetUrl: String? = null
)
