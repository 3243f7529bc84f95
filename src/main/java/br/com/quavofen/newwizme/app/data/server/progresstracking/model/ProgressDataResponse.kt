/*
 * Progress of one slide: its id, status and per-choice answers.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class ProgressDataResponse(
    val id: String,
    val status: String,
    val answers: List<ProgressDataItemResponse>
)
