package app.offline

class GetRepositoryUseCase3(private val repository: LearningRepository)
