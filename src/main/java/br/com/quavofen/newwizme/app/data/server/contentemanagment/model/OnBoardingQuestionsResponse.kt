/*
 * Wraps a non-null list of question groups in one data field.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class OnBoardingQuestionsResponse(
    val data: List<OnBoardingQuestionGroupResponse>
)
