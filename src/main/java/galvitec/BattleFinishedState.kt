/*
 * Result figures for an ended battle; time is passed on as durationMillis.
 */
package galvitec

data class BattleFinishedState(
    val time: Long,
    val correctAnswers: Int,
    val wrongAnswers: Int
)
