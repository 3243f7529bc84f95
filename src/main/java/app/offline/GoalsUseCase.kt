/*
 * Holds a GoalsRepository in a public property and adds no behavior.
 */
package app.offline

class GoalsUseCase(
    val goalsRepository: GoalsRepository
)
