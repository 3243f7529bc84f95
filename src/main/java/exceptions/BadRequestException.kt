package exceptions

import br.com.quavofen.newwizme.app.offline.ServerException

/**
 * The server refused the request as malformed (HTTP 400). Repositories throw it with no arguments.
 */
class BadRequestException : ServerException("HTTP 400: bad request")
