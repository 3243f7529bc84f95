/*
 * Returns the maintenance flag from MaintenanceRepository, suspending until it answers.
 */
package app.offline

class MaintenanceUseCase(private val maintenanceRepository: MaintenanceRepository) {

    suspend fun isUnderMaintenance(): Boolean = maintenanceRepository.isUnderMaintenance()
}
