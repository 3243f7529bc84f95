/*
 * Holds a CourseRepository2 in a public property and declares no methods.
 */
package app.offline

class ProgressHolder(
    val courseRepository2: CourseRepository2
)
