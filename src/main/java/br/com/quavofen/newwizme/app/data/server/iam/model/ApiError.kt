/*
 * Wraps a nullable list of ApiErrorBody entries, which defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ApiError(
    val errors: List<ApiErrorBody>? = null
)
