/*
 * Sealed hierarchy of detail sections, where Slider carries match, resource and language
 * identifiers.
 */
package app.lorsarix.details

sealed class BattleDetailsSection {
    data class Slider(
        val matchId: String,
        val resourceId: String,
        val language: String
    ) : BattleDetailsSection()
}
