/*
 * Pairs a subtitle URL with its language; both may be absent and default to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class SubtitleResponse(
    val url: String? = null,
    val language: String? = null
)
