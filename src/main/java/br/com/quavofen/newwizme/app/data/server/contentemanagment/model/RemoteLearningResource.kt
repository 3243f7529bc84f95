/*
 * Models a learning resource from the content-management server as a tree: learningResources nests
 * full resources, while ancestors and descendants hold slim references.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

/**
 * Only id, learningResourceType and name have no default, and order defaults to 0 yet may still be
 * null.
 */
data class RemoteLearningResource(
    val id: String,
    val order: Int? = 0,
    val category: String? = null,
    val learningResourceType: String,
    val name: String,
    val learningResources: List<RemoteLearningResource>? = null,
    val descendants: List<RemoteMinifiedLearningResource>? = null,
    val description: String? = null,
    val language: String = "",
    val code: String = "",
    val assets: List<ResourceAssetResponse>? = null,
    val bookType: String? = null,
    val ancestors: List<RemoteMinifiedLearningResource>? = null,
    val parentId: String? = null,
    val slides: List<RemoteSlide>? = null
)
