/*
 * Immutable value holding three Int fields that describe one badge resume card.
 */
package br.com.quavofen.newwizme.domain

data class BadgesResumeCard(
    val image: Int,
    val name: Int,
    val description: Int,
)
