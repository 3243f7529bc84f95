/*
 * Loads the diagnosis result for the course stored in the session from the BFF service, unwraps it
 * with JsonConverter and maps its data to the domain model. IO failures become NetworkException
 * and any other failure, including one from the session lookup, becomes UnknownException.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.bff.BFFService
import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisResultResponse
import br.com.quavofen.newwizme.domain.DiagnosisResult
import app.offline.DiagnosisProvider
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exception.UnknownException
import mapper.toDomain
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException

class DiagnosisDataRepository(
    private val sessionManager: SessionManager,
    private val bffService: BFFService,
) : DiagnosisProvider {
    override suspend fun getDiagnosisResult(): DiagnosisResult {
        return try {
            val selectedCourseId = sessionManager.getCurrentCourseId()
            JsonConverter.fromResult<DiagnosisResultResponse>(
                bffService.getDiagnosisResult(courseId = selectedCourseId),
            ).data.toDomain()
        } catch (error: IOException) {
            throw NetworkException()
        } catch (error: Exception) {
            // This clause must stay after the IOException clause, or IO failures would be reported
            // as UnknownException.
            throw UnknownException()
        }
    }
}
