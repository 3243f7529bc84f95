/*
 * Declares one suspending call, requestContact, which returns a Boolean to the caller.
 */
package app.offline

interface SyncStatusProvider {

    suspend fun requestContact(): Boolean
}
