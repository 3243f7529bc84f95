/*
 * A saved answer returned by the server; choiceId and content may be null.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class SaveAnswerDataResponse(
    val id: String,
    val slideProgressId: String,
    val choiceId: String? = null,
    val status: String,
    val content: String? = null,
    val assetUrl: String
)
