/*
 * Holds one asset: only id is required, and every other field defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExerciseAsset(
    val id: String,
    val url: String? = null,
    val assetType: String? = null,
    val fileType: String? = null,
    val payload: Payload? = null,
)
