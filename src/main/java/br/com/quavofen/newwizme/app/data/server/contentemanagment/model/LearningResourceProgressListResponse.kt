/*
 * Wraps a list of learning resource progress records under a data field.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class LearningResourceProgressListResponse(
    val data: List<LearningResourceProgress>,
)
