package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

/**
 * Minutes studied on each weekday; a day without study is 0.
 */
data class UserTimesDataResponse(
    val monday: Float = 0f,
    val tuesday: Float = 0f,
    val wednesday: Float = 0f,
    val thursday: Float = 0f,
    val friday: Float = 0f,
    val saturday: Float = 0f,
    val sunday: Float = 0f
)
