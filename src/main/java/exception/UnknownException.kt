package exception

/**
 * A failure the repository does not tell apart; the original exception is not attached.
 */
class UnknownException : Exception("Unknown error")
