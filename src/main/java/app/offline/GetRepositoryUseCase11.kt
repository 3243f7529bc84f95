/*
 * Holds a SchoolsRepository as the public repository property.
 */
package app.offline

class GetRepositoryUseCase11(val repository: SchoolsRepository)
