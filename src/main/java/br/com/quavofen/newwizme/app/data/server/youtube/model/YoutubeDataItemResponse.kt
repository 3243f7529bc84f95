/*
 * Holds one item of a YouTube data response: its id and its snippet.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class YoutubeDataItemResponse(
    val id: String,
    val snippet: SnippetResponse
)
