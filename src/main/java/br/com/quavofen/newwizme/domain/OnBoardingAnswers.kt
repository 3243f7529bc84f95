/*
 * Wraps the list of onboarding answers in a single value object.
 */
package br.com.quavofen.newwizme.domain

data class OnBoardingAnswers(val answers: List<OnBoardingAnswer>)
