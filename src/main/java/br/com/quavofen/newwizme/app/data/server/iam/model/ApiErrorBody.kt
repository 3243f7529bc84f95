/*
 * Pairs a nullable path with a nullable message, both defaulting to null.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ApiErrorBody(
    val path: String? = null,
    val message: String? = null
)
