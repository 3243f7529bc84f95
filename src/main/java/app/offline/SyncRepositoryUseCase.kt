/*
 * Keeps a MatchRepository in an internal property and defines no methods.
 */
package app.offline

class SyncRepositoryUseCase(internal val repository: MatchRepository)
