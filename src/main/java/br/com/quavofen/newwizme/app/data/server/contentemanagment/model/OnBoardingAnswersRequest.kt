/*
 * Groups a list of OnBoardingAnswerApi items under one answers field.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class OnBoardingAnswersRequest(
    val answers: List<OnBoardingAnswerApi>
)
