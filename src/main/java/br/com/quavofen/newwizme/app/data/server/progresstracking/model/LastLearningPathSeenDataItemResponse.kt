/*
 * One entry of the last-seen path: id, category, resource type.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class LastLearningPathSeenDataItemResponse(
    val id: String,
    val category: String,
    val learningResourceType: String
)
