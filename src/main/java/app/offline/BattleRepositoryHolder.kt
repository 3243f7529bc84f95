/*
 * Holds one AchievementsRepository reference as its repository property, adding no behavior.
 */
package app.offline

class BattleRepositoryHolder(val repository: AchievementsRepository)
