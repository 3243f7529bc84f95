/*
 * Holds the course list and the language it was loaded with for the settings screen, both empty by
 * default.
 */
package app.settings

import br.com.quavofen.newwizme.domain.Course

internal data class CoursesState(
    val courses: List<Course> = listOf(),
    val language: String = "",
)
