package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * One descendant of a course interaction; learningResourceType is matched against
 * LearningResourceType ids by the repository.
 */
data class InteractionsDescendantsResponse(
    val id: String,
    val name: String,
    val learningResourceType: String? = null
)
