/*
 * Immutable snapshot of battle progress: slide index, answer counts and remaining slides.
 */
package br.com.quavofen.newwizme.domain

data class BattleMatchSlides(
    val matchData: MatchData,
    val currentSlide: Int,
    val correctAnswers: Int,
    val wrongAnswers: Int,
    val pendingSlides: List<Slide>
)
