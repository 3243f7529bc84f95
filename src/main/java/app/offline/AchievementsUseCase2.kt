/*
 * Holds an AchievementsRepository in a private constructor property.
 */
package app.offline

class AchievementsUseCase2(private val achievementsRepository: AchievementsRepository)
