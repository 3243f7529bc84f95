/*
 * Keeps a LearningRepository in a private constructor property.
 */
package app.offline

class GetRepositoryUseCase2(private val repository: LearningRepository)
