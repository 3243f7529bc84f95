/*
 * Slide with id and position; type defaults to EXERCISE, exercise to null.
 */
package br.com.quavofen.newwizme.domain

data class Slide(val id: String, val position: Int, val type: SlideType? = SlideType.EXERCISE, val exercise: Exercise? = null)
