/*
 * Declares one suspending check that returns a Boolean maintenance flag.
 */
package app.offline

interface MaintenanceRepository {

    suspend fun isUnderMaintenance(): Boolean
}
