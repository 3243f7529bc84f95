package app.offline

class GetRepositoryUseCase11(private val repository: SchoolsRepository)
