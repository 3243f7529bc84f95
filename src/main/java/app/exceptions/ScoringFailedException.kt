package app.exceptions

/**
 * The scoring service answered, but without a usable score.
 */
class ScoringFailedException(message: String? = "Scoring failed") : Exception(message)
