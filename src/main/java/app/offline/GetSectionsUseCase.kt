package app.offline

class GetSectionsUseCase(private val repository: MatchRepository)
