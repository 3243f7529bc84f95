/*
 * An optional group id with its questions, which default to empty but may be null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class OnBoardingQuestionGroupResponse(
    val groupId: Int? = null,
    val questions: List<QuestionItemResponse>? = listOf()
)
