package app.offline

class GetSectionsUseCase2(private val repository: MatchRepository)
