/*
 * Exposes a LearningRepository publicly under the name repository.
 */
package app.offline

class GetRepositoryUseCase3(val repository: LearningRepository)
