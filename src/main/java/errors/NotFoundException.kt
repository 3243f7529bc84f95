package errors

/**
 * The item asked for is not in the answer of the server.
 */
class NotFoundException : Exception("Not found")
