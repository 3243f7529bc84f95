package app.offline

class GetRepositoryUseCase9(private val repository: LearningRepository)
