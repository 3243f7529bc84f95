/*
 * Top-level playlistItems body returned by obtainYoutubePlaylistDetails, wrapping its item list.
 */
package br.com.quavofen.newwizme.app.data.server.youtube.model

data class YoutubeDataDetailsResponse(
        val items: List<YoutubeDataDetailsItemResponse>
)
