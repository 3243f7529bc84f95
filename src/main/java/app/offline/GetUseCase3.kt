/*
 * Holds a CourseRepository publicly under the name useCase.
 */
package app.offline

class GetUseCase3(val useCase: CourseRepository)
