package app.offline

class GetRepositoryUseCase7(private val repository: SchoolsRepository)
