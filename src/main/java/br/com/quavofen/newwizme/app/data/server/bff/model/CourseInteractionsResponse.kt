/*
 * Describes one learning resource on a course path with its identity, type, progress and optional
 * children, assets and book type.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceProgress
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.ResourceAssetResponse

data class CourseInteractionsResponse(
    val id: String,
    val name: String,
    val category: String,
    val learningResourceType: String,
    val progress: LearningResourceProgress,
    val descendants: List<InteractionsDescendantsResponse>? = emptyList(),
    val assets: List<ResourceAssetResponse>? = null,
    val bookType: String? = null
)
