package exceptions

/**
 * A recording could not be scored: the scoring service failed or its answer could not be used.
 */
class ScoringException : Exception("The recording could not be scored")
