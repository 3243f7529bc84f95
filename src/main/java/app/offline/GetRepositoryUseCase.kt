/*
 * Exposes a LearningRepository as the public repository property for callers.
 */
package app.offline

class GetRepositoryUseCase(val repository: LearningRepository)
