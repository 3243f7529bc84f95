package app.offline

class ConfigHolder(private val scoringRepository: ScoringRepository)
