/*
 * One thumbnail image, holding only the address of the image.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class ThumbnailsImageResponse(
    val url: String
)
