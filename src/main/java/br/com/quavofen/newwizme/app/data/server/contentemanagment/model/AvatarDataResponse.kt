/*
 * Describes one avatar by id, name, type and integer cost, with its list of assets.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class AvatarDataResponse(
    val id: String,
    val name: String,
    val type: String,
    val assets: List<AvatarAssetsResponse>,
    val cost: Int,
)
