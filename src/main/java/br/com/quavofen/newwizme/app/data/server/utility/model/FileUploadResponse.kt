/*
 * Wraps the upload result's data object, which fileUpload returns.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class FileUploadResponse(
    val data: FileUploadDataResponse,
)
