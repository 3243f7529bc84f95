/*
 * Holds one onboarding step's title, description and an integer image value.
 */
package br.com.quavofen.newwizme.domain

data class GamificationOnBoardingStep(
    val title: String,
    val description: String,
    val image: Int
)
