/*
 * Slim reference to a learning resource, used for the ancestor and descendant links.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteMinifiedLearningResource(
    val id: String,
    val learningResourceType: String? = null,
    val name: String? = null
)
