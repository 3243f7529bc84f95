/*
 * Holds a sync percentage and state, defaulting to 0 and null.
 */
package app.learning

data class SyncAnswerInfo(
    val percentage: Int = 0,
    val syncState: SyncState? = null
) {
}
