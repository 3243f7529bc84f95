/*
 * Describes a downloadable offline asset; every field is nullable and defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class OfflineContentAssets(
    val url: String? = null,
    val size: Double? = null,
    val version: String? = null,
)
