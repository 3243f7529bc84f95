/*
 * Outcome type: Success holds non-null data, while Error, typed Nothing, fits any Result<T>.
 */
package br.com.quavofen.newwizme.app.data.server.model

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception, val message: String?) : Result<Nothing>()
}
