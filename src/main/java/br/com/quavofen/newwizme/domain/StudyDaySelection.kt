/*
 * Pairs a weekday with a mutable selected flag. getEmptySelection returns all seven DayOfWeek
 * values from Monday to Sunday, each unselected.
 */
package br.com.quavofen.newwizme.domain

import java.time.DayOfWeek

data class StudyDaySelection(
    val day: DayOfWeek = DayOfWeek.MONDAY,
    var selected: Boolean = false
){
    fun getEmptySelection(): List<StudyDaySelection>{
        return DayOfWeek.values().map { StudyDaySelection(it) }
    }
}
