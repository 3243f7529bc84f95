package app.exercise4

/**
 * One blank of a typed paragraph: its text occupies startIndex until endIndex of the content.
 */
data class InputData(
    val startIndex: Int,
    val endIndex: Int,
    val text: String,
)
