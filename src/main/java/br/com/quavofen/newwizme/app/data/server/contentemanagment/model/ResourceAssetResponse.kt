/*
 * Describes an asset attached to a learning resource; only id is required and every other field
 * may be null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class ResourceAssetResponse(
    val id: String,
    val url: String? = null,
    val assetType: String? = null,
    val fileType: String? = null,
    val category: String? = null
)
