/*
 * Groups a question count with two integer diagnosis values, pre and post.
 */
package br.com.quavofen.newwizme.domain

data class DiagnosisHeader(
    val numberOfQuestions: Int,
    val diagnosisPre: Int,
    val diagnosisPost: Int
)
