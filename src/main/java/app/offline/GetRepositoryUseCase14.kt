package app.offline

class GetRepositoryUseCase14(private val repository: MatchRepository)
