/*
 * Exposes a course repository as a public property and has no methods.
 */
package app.offline

class ContentLookupAdapter(val courseRepository: CourseRepository)
