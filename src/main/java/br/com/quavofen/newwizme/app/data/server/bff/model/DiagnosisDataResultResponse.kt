package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * The questions of the pre and the post diagnosis, each with the student's result; isComplete is
 * true once both were taken.
 */
data class DiagnosisDataResultResponse(
    val isComplete: Boolean = false,
    val pre: List<DiagnosisDataResultItemResponse> = emptyList(),
    val post: List<DiagnosisDataResultItemResponse> = emptyList(),
)
