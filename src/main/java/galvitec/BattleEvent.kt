/*
 * One-off battle events for the screen; Finished, the only one, carries no data.
 */
package galvitec

sealed class BattleEvent {
        object Finished : BattleEvent()
    }
