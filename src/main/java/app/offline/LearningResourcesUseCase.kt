package app.offline

class LearningResourcesUseCase(private val repository: LearningRepository)
