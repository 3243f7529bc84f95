/*
 * Exposes an AchievementsRepository as a public property and adds no further behavior.
 */
package app.offline

class RepositoryUseCase(val repository: AchievementsRepository)
