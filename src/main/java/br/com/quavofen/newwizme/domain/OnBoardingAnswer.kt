/*
 * Records which choice id was picked for which onboarding question id.
 */
package br.com.quavofen.newwizme.domain

data class OnBoardingAnswer(val choiceId: String, val questionId: String)
