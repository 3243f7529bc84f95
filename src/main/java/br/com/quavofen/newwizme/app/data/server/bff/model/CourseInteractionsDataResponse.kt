/*
 * Wraps a CurrentPathResponse in a data field, one level above it.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class CourseInteractionsDataResponse(
    val data: CurrentPathResponse
)
