package app.offline

class GetRepositoryUseCase13(private val repository: MatchRepository)
