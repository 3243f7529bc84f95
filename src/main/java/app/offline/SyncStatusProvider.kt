package app.offline

interface SyncStatusProvider {

    suspend fun isSyncing(): Boolean
}
