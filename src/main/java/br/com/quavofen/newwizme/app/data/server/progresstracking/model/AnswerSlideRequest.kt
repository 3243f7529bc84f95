/*
 * Slide-level part of the save-answer body, holding only its status.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class AnswerSlideRequest(
    val status: String
)
