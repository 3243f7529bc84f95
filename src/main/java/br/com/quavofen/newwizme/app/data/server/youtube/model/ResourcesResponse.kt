/*
 * Carries the video id nested in a playlist item's snippet.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class ResourcesResponse(
        val videoId: String
)
