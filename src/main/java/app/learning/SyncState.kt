/*
 * The two values SyncAnswerInfo.syncState can take when not null.
 */
package app.learning

enum class SyncState {
    SYNCING,
    SYNCED
}
