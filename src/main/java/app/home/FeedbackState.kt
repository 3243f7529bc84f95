/*
 * Holds feedback visibility and loading flags, both false by default.
 */
package app.home

data class FeedbackState(
    val show: Boolean = false,
    val loading: Boolean = false,
)
