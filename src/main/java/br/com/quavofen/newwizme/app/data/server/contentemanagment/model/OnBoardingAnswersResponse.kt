/*
 * Wraps OnBoardingAnswerApi items, the same item type as the request, in a data field.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class OnBoardingAnswersResponse(
    val data: List<OnBoardingAnswerApi>
)
