/*
 * Keeps a CourseRepository in a private property named useCase.
 */
package app.offline

class GetUseCase6(private val useCase: CourseRepository)
