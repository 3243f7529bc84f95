/*
 * Playlist item snippet, reduced to the resource that identifies its video.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class SnippetDetailsResponse(
        val resourceId: ResourcesResponse
)
