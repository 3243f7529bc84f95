/*
 * Holds a course repository in a public property and defines no methods.
 */
package app.offline

class ContentLookup(val courseRepository: CourseRepository)
