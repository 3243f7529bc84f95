/*
 * Closed set of four network states, none carrying extra data.
 */
package app.learning

sealed interface NetworkEvent {
    object Unknown : NetworkEvent
    object Disconnected : NetworkEvent
    object Connected : NetworkEvent
    object Metered : NetworkEvent
}
