/*
 * Pairs the selected study days with a study duration in minutes.
 */
package br.com.quavofen.newwizme.domain

data class Goals(
    val studyDays: List<StudyDaySelection>,
    val studyMinutes: Int
)
