/*
 * Groups nullable book, unit, lesson, section and subsection names with the exercise and resource
 * ids.
 */
package app.exercise.viewmodel

data class ExerciseDetails(
    val bookName: String?,
    val unitName: String?,
    val lessonName: String?,
    val sectionName: String?,
    val subSectionName: String?,
    val exerciseId: String?,
    val resourceId: String?
)
