/*
 * Request body that saves answers for one slide; attempt defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class SaveAnswerRequest(
    val slide: AnswerSlideRequest,
    val answers: List<AnswerRequest>,
    val attempt: Int? = null
)
