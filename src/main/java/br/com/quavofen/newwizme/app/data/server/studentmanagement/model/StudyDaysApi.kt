package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

/**
 * Whether each weekday is a study day, as the goals API sends and receives it.
 */
data class StudyDaysApi(
    val monday: Boolean = false,
    val tuesday: Boolean = false,
    val wednesday: Boolean = false,
    val thursday: Boolean = false,
    val friday: Boolean = false,
    val saturday: Boolean = false,
    val sunday: Boolean = false
)
