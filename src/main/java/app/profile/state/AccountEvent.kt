/*
 * Wraps one profile event, which is idle unless another is given.
 */
package app.profile.state

data class AccountEvent(val event: ProfileEvent = ProfileEvent.Idle)
