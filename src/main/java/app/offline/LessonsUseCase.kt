/*
 * Holds a LearningRepository in a public property and defines no methods.
 */
package app.offline

class LessonsUseCase(val repository: LearningRepository)
