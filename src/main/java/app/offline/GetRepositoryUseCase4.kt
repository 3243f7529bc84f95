package app.offline

class GetRepositoryUseCase4(private val repository: LearningRepository)
