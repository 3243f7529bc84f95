/*
 * Holds one optional string each under pt, es and en.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExerciseName(
    val pt: String? = null,
    val es: String? = null,
    val en: String? = null,
)
