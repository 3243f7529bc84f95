/*
 * Tracks slide progress and tallies; every field defaults to zero or an empty list.
 */
package br.com.quavofen.newwizme.domain

data class Slides(
    val currentSlide: Int = 0,
    val totalSlides: Int = 0,
    val correctAnswers: Int = 0,
    val wrongAnswers: Int = 0,
    val pendingSlides: List<Slide> = emptyList()
)
