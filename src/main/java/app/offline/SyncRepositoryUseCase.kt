package app.offline

class SyncRepositoryUseCase(private val repository: MatchRepository)
