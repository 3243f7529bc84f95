package app.offline

class SyncUseCase(private val repository: MatchRepository)
