/*
 * Holds one avatar asset's identifier and URL, both as non-null strings.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class AvatarAssetsResponse(
    val id: String,
    val url: String,
)
