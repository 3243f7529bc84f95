/*
 * Returns the schools repository's getStates result without changing it.
 */
package app.offline

class ResourceRepositoryUseCase(private val repository: SchoolsRepository) {
    suspend fun getStates() = repository.getStates()
}
