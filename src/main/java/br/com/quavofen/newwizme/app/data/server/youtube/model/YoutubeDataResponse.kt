/*
 * Wraps the list of items carried by a YouTube data response.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class YoutubeDataResponse(
    val items: List<YoutubeDataItemResponse>
)
