/*
 * Pairs the id of a chosen answer with the id of its onboarding question.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class OnBoardingAnswerApi(
    val choiceId: String,
    val questionId: String,
)
