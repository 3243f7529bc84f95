/*
 * One playlist entry: its own item id plus the snippet naming its video.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class YoutubeDataDetailsItemResponse(
        val id: String,
        val snippet: SnippetDetailsResponse
)
