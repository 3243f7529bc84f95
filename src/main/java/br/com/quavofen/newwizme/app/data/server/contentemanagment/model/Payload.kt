/*
 * Holds optional file and subtitle lists; both default to null, not empty.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class Payload(
    val files: List<FilesResponse>? = null,
    val subtitles: List<SubtitleResponse>? = null
)
