package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

/**
 * The study minutes of each day of the requested week, under "data".
 */
data class UserTimesResponse(
    val data: UserTimesDataResponse
)
