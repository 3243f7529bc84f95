/*
 * Holds one pronunciation item's progress: its attempt, answer totals and all answers, plus its
 * latest answer and latest completed answer.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class PronunciationProgressDataResponse(
    val id: String,
    val status: String,
    val attempt: Int,
    val answersCount: Int,
    val completedAnswersCount: Int,
    val lastCompletedAnswer: ProgressDataResponse,
    val lastAnswer: ProgressDataResponse,
    val answers: List<ProgressDataResponse>
)
