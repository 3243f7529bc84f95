package app.offline

class GoalsUseCase(
    private val goalsRepository: GoalsRepository
)
