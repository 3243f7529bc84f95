/*
 * Token answer of SpotifyAccountService; only access_token is required, and the other fields may
 * be absent.
 */
package br.com.quavofen.newwizme.app.data.server.spotify.model

import com.google.gson.annotations.SerializedName

data class SpotifyAccountResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
)
