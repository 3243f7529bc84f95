/*
 * Holds one GoalsRepository reference as a public property, adding no behavior.
 */
package app.offline

class GoalsHolder(val goalsRepository: GoalsRepository)
