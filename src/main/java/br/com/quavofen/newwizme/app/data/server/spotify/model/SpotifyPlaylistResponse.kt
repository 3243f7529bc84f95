package br.com.quavofen.newwizme.app.data.server.spotify.model

import com.google.gson.annotations.SerializedName

data class SpotifyPlaylistResponse(
    val items: List<SpotifyPlaylistItemResponse> = emptyList(),
)

/**
 * One playlist: its name, cover images (largest first) and its link on Spotify.
 */
data class SpotifyPlaylistItemResponse(
    val name: String,
    val images: List<SpotifyImageResponse> = emptyList(),
    @SerializedName("external_urls") val externalUrls: SpotifyExternalUrlsResponse,
)

data class SpotifyImageResponse(
    val url: String,
)

data class SpotifyExternalUrlsResponse(
    val spotify: String,
)
