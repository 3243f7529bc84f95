/*
 * Holds the URL nested inside a file upload response.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class FileUploadDataResponse(
    val url: String,
)
