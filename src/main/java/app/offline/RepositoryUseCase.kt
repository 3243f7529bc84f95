package app.offline

class RepositoryUseCase(private val repository: AchievementsRepository)
