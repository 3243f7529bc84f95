/*
 * Holds lesson counts for the complete, in-progress and start states, each with a Float figure.
 */
package br.com.quavofen.newwizme.domain

data class OnlineLessons(
    val complete: Float,
    val progress: Float,
    val start: Float,
    val completedLessons: Int,
    val progressLessons: Int,
    val startLessons: Int,
    val totalLessons: Int,
)
