/*
 * Holds one file variant's URL, height and quality, each nullable and defaulting to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class FilesResponse(
    val url: String? = null,
    val height: Int? = null,
    val quality: String? = null,
)
