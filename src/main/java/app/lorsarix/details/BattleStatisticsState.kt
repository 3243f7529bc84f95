/*
 * Counts of won and lost matches, both zero by default.
 */
package app.lorsarix.details

data class BattleStatisticsState(
    val wonMatches: Int = 0,
    val lostMatches: Int = 0
)
