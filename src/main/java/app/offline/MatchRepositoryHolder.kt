package app.offline

/**
 * Holds one MatchRepository reference as a public property, adding no behavior.
 */
class MatchRepositoryHolder(val repository: MatchRepository)
