package app.exercise.viewmodel

/**
 * Counts shown on the results screen; the summary is shown only for a completed exercise.
 */
data class ResultData(
    val showSummary: Boolean,
    val primaryCount: Int,
    val secondaryCount: Int
)
