/*
 * Default and high-resolution thumbnail images, referenced from SnippetResponse's thumbnails
 * field.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class ThumbnailsResponse(
    val default: ThumbnailsImageResponse,
    val high: ThumbnailsImageResponse
)
