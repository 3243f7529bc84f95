package br.com.quavofen.newwizme.app.offline

/**
 * The server was reached but its answer cannot be used: an error status, a missing body or an
 * upload that could not be completed. Repositories throw it with no arguments; ApiException
 * extends it for error statuses, so a catch of ServerException also covers an ApiException.
 */
open class ServerException(
    message: String? = "The server could not complete the request",
    cause: Throwable? = null,
) : Exception(message, cause)
