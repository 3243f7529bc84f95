package br.com.quavofen.newwizme.app.data.server.utility.model

/**
 * Envelope for files/upload; the payload sits under the data key.
 */
internal data class FileUploadResponse(
    val data: FileUploadDataResponse,
)
