/*
 * Playlist snippet whose title and thumbnails are both null when absent.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class SnippetResponse(
    val title: String ? = null,
    val thumbnails: ThumbnailsResponse ?= null
)
