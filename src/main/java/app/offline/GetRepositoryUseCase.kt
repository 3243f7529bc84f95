package app.offline

class GetRepositoryUseCase(private val repository: LearningRepository)
