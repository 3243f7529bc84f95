package br.com.quavofen.newwizme.app.data.server

import br.com.quavofen.newwizme.app.data.server.iam.model.ApiError
import br.com.quavofen.newwizme.app.offline.ServerException
import com.google.gson.Gson
import exceptions.ApiException
import retrofit2.Response

/**
 * Turns the Response of a Retrofit call into its JSON-converted body. Network failures are not
 * handled here: an IOException from the call itself reaches the repository, which maps it to
 * NetworkException.
 */
object JsonConverter {

    @PublishedApi
    internal val gson = Gson()

    /**
     * Returns the body of a successful response.
     *
     * A status outside 2xx throws ApiException with the status code and the first message of the
     * error body. A successful response without a body (for example 204 No Content) gives null when
     * T is nullable and Unit when T is Unit; for any other T it throws ServerException.
     */
    inline fun <reified T> fromResult(response: Response<T>): T {
        if (!response.isSuccessful) {
            throw apiExceptionOf(response)
        }
        val body = response.body()
        if (body != null) {
            return body
        }
        if (null is T) {
            return null as T
        }
        if (Unit is T) {
            return Unit as T
        }
        throw ServerException("HTTP ${response.code()} response has no body")
    }

    /**
     * Same as [fromResult] with the response as receiver, as in
     * `service.getOverallBadges().fromResult<OverallBadgesResponse>()`.
     */
    @JvmName("fromResultOf")
    inline fun <reified T> Response<T>.fromResult(): T = fromResult(this)

    /**
     * Builds the exception for an unsuccessful response. The error body is read as
     * `{"errors": [{"path": ..., "message": ...}]}`; the first non-blank message is used, and the
     * HTTP reason phrase when the body is missing, unreadable or has no message.
     */
    @PublishedApi
    internal fun apiExceptionOf(response: Response<*>): ApiException {
        val bodyMessage = try {
            response.errorBody()?.string()
                ?.takeIf { it.isNotBlank() }
                ?.let { gson.fromJson(it, ApiError::class.java) }
                ?.errors
                ?.firstOrNull { !it.message.isNullOrBlank() }
                ?.message
        } catch (e: Exception) {
            // A body that cannot be read or is not the expected JSON only loses the detail.
            null
        }
        val errorMessage = bodyMessage ?: response.message().takeIf { it.isNotBlank() }
        return ApiException(response.code(), errorMessage)
    }
}
