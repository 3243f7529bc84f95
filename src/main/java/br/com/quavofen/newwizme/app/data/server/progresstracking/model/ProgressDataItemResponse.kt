/*
 * One answered choice inside a slide progress reply, all fields non-null.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class ProgressDataItemResponse(
    val id: String,
    val choiceId: String,
    val status: String,
)
