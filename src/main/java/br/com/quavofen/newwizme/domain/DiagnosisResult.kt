/*
 * Combines a completion flag, one DiagnosisHeader and a list of DiagnosisQuestions.
 */
package br.com.quavofen.newwizme.domain

data class DiagnosisResult(
    val isComplete: Boolean,
    val diagnosisHeader: DiagnosisHeader,
    val diagnosisQuestions: List<DiagnosisQuestions>
)
