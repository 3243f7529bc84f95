/*
 * Implements the goals repository on top of the student-management service. Each service result
 * goes through JsonConverter.fromResult, and StudentManagementDataMapper converts between API and
 * domain types. Both methods turn an IOException into NetworkException and rethrow any other
 * exception unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementDataMapper
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementService
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsRequest
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.GoalsResponse
import br.com.quavofen.newwizme.domain.Goals
import br.com.quavofen.newwizme.domain.StudyDaySelection
import java.io.IOException

class GoalsDataRepository(
    private val studentManagementService: StudentManagementService
) : app.offline.GoalsRepository {

    override suspend fun getGoals(): Goals {
        return try {
            val response = JsonConverter.fromResult<GoalsResponse>(studentManagementService.getGoals())
            StudentManagementDataMapper.goalsResponseToDomainGoals(response)
        } catch (e: Exception) {
            // Only I/O failures are remapped, so parse errors, mapping errors and coroutine
            // cancellation reach the caller with their own type.
            throw if (e is IOException) NetworkException() else e
        }
    }

    override suspend fun saveStudyDays(list: List<StudyDaySelection>, goal: Int) {
        try {
            val goalsRequest = GoalsRequest(
                StudentManagementDataMapper.domainStudyDaysToStudyDaysApi(list),
                goal
            )

            // The converted value is discarded, so this call is kept only for any exception
            // fromResult raises.
            JsonConverter.fromResult(studentManagementService.putGoals(goalsRequest))
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
    }


}
