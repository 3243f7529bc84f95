/*
 * Wrapper whose data field holds the goals returned by both goals endpoints.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

data class GoalsResponse(
    val data: GoalsDataResponse
)
