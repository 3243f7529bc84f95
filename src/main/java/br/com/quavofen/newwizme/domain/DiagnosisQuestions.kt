/*
 * Describes one named question with nullable pre and post success flags.
 */
package br.com.quavofen.newwizme.domain

data class DiagnosisQuestions(
    val name: String,
    val description: String,
    val isPreSuccess: Boolean?,
    val isPostSuccess: Boolean?
)
