/*
 * Pairs an experience rating with a message describing that experience.
 */
package br.com.quavofen.newwizme.domain

data class ExperienceFeedback(
    val experience: ExperienceType,
    val message: String
)
