package app.offline

class MaintenanceUseCase(private val maintenanceRepository: MaintenanceRepository)
