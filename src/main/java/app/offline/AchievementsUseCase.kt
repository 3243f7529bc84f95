/*
 * Wraps an AchievementsRepository, exposed publicly under the name repository.
 */
package app.offline

class AchievementsUseCase(val repository: AchievementsRepository)
