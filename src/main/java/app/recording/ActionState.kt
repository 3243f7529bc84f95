/*
 * Closed set of three singleton states, so an exhaustive when needs no else.
 */
package app.recording

sealed class ActionState {
    object ActionIdle: ActionState()
    object ActionBusy: ActionState()
    object ActionDone: ActionState()
}
