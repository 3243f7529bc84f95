package app.data.util

/**
 * The first and the last day of a period, as the API expects them (e.g. "2024-05-06").
 */
data class DateRange(
    val start: String,
    val end: String
)
