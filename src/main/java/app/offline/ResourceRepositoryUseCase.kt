package app.offline

class ResourceRepositoryUseCase(private val repository: SchoolsRepository)
