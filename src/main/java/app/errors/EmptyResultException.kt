package app.errors

/**
 * The server answered with no diagnosis result to show.
 */
class EmptyResultException : Exception("Empty result")
