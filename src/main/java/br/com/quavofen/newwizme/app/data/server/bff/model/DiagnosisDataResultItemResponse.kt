package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * One diagnosis question; status is "success" when it was answered right, another value or null
 * otherwise.
 */
data class DiagnosisDataResultItemResponse(
    val name: String? = null,
    val description: String? = null,
    val status: String? = null,
)
