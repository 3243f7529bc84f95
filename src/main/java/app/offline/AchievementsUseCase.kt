package app.offline

class AchievementsUseCase(private val repository: AchievementsRepository)
