/*
 * Declares one suspending Boolean check that callers must await.
 */
package app.offline

interface OfflineStatusProvider {

    suspend fun isOfflineReady(): Boolean
}
