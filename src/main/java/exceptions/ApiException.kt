package exceptions

import br.com.quavofen.newwizme.app.offline.ServerException

/**
 * The API answered with a status outside 2xx. JsonConverter.fromResult throws it for every
 * unsuccessful Response.
 *
 * @param code the HTTP status code, for example 400 or 500.
 * @param errorMessage the first message of the error body, or the HTTP reason phrase when the body
 * has none; null when neither is present.
 */
open class ApiException(
    val code: Int,
    val errorMessage: String? = null,
) : ServerException(
    if (errorMessage.isNullOrBlank()) "HTTP $code" else "HTTP $code: $errorMessage"
)
