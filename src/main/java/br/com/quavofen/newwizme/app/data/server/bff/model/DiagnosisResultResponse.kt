package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * The BFF "diagnosis-results" answer of the current course, under "data".
 */
data class DiagnosisResultResponse(
    val data: DiagnosisDataResultResponse
)
