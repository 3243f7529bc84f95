package app.data.network

/**
 * A failure that is neither a network error nor an error answer of the server.
 */
class UnexpectedException : Exception("Unexpected error")
