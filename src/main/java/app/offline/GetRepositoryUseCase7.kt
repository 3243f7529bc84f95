/*
 * Holds a SchoolsRepository publicly under the name repository.
 */
package app.offline

class GetRepositoryUseCase7(val repository: SchoolsRepository)
