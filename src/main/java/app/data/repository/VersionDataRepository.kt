/*
 * Reports a fixed app version and asks the IAM configuration whether that version must update, via
 * ForceUpdateSemanticMethodHandler.
 */
package app.data.repository

import app.offline.VersionRepository
import br.com.quavofen.newwizme.app.data.server.iam.ForceUpdateSemanticMethodHandler
import br.com.quavofen.newwizme.app.data.server.iam.IAMService
import br.com.quavofen.newwizme.domain.Version
import br.com.quavofen.newwizme.app.data.server.JsonConverter

class VersionDataRepository(private val iamService: IAMService) : VersionRepository {

    /**
     * isForceUpdate compares using 1.0.24 without the v, so both literals must change together.
     */
    override suspend fun getVersion(): Version = Version("v1.0.24", 104)

    override suspend fun isForceUpdate(): Boolean {
        return try {
            val response = JsonConverter.fromResult(iamService.configurations())
            ForceUpdateSemanticMethodHandler.processResponse(
                "1.0.24",
                response.data.version
            )
        } catch (error: Exception) {
            // Any exception, network or parsing, yields false, so a failed check never forces an
            // update.
            return false
        }
    }
}
