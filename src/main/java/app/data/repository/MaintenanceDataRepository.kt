/*
 * Asks the IAM service whether maintenance is on and returns the decoded status flag, treating any
 * failure except cancellation as no maintenance.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.JsonConverter
import app.offline.MaintenanceRepository
import br.com.quavofen.newwizme.app.data.server.iam.IAMService
import br.com.quavofen.newwizme.app.data.server.iam.model.MaintenanceResponse
import kotlin.coroutines.cancellation.CancellationException

class MaintenanceDataRepository(private val iamService: IAMService) : MaintenanceRepository {

    override suspend fun isUnderMaintenance(): Boolean {
        return try {
            val response = JsonConverter.fromResult<MaintenanceResponse>(
                iamService.maintenanceStatus()
            )
            response.data.status
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
