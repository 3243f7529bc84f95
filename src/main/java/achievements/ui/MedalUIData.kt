/*
 * Immutable data for one medal's display, with an optional background.
 */
package achievements.ui

internal data class MedalUIData(
    val image: Int,
    val title: String,
    val description: String,
    val background: Int?,
)
