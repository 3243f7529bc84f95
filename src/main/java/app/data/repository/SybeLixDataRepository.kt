/*
 * Wraps the student management service for school search and for looking up cities and states.
 * Each method calls one service endpoint, unwraps the result with JsonConverter, and maps it to
 * domain types. Schools are mapped through StudentManagementDataMapper, while cities and states
 * are built inline with null fields replaced by empty strings. Only IOException is converted, into
 * NetworkException; any other exception from the service or the converter propagates unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.bff.model.SchoolsResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementDataMapper
import br.com.quavofen.newwizme.app.data.server.studentmanagement.StudentManagementService
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.CitiesResponse
import br.com.quavofen.newwizme.app.data.server.studentmanagement.model.StatesResponse
import br.com.quavofen.newwizme.domain.City
import br.com.quavofen.newwizme.domain.SchoolsPagination
import br.com.quavofen.newwizme.domain.State
import app.offline.SchoolsRepository
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException

class SybeLixDataRepository(
    private val studentManagementService: StudentManagementService,
) : SchoolsRepository {

    override suspend fun searchSchools(
        page: Int,
        lat: Double?,
        lng: Double?,
    ): SchoolsPagination {
        // lat and lng may be null and reach getSchools unchanged.
        return try {
            JsonConverter.fromResult<SchoolsResponse>(
                studentManagementService.getSchools(lat, lng, page)
            ).run {
                // run makes the SchoolsResponse the receiver, and with brings the mapper's
                // extension into scope, so toSchoolsPaginationDomain is called on the response.
                with(StudentManagementDataMapper) { toSchoolsPaginationDomain() }
            }
        } catch (error: IOException) {
            throw NetworkException()
        }
    }

    /**
     * Same flow as searchSchools, but the schools are filtered by city id and the page number
     * instead of by coordinates.
     */
    override suspend fun getSchoolsPage(
        page: Int,
        cityId: String
    ): SchoolsPagination {
        return try {
            JsonConverter.fromResult<SchoolsResponse>(
                studentManagementService.getSchoolsByCity(cityId, page)
            ).run {
                with(StudentManagementDataMapper) { toSchoolsPaginationDomain() }
            }
        } catch (error: IOException) {
            throw NetworkException()
        }
    }

    override suspend fun getCities(state: String): List<City> {
        return try {
            JsonConverter.fromResult<CitiesResponse>(
                studentManagementService.getCities(state)
            ).run {
                // A city with a null id or name stays in the list with an empty string instead of
                // being dropped.
                cities.map { City(id = it.id.orEmpty(), name = it.name.orEmpty()) }
            }
        } catch (error: IOException) {
            throw NetworkException()
        }
    }

    override suspend fun getStates(): List<State> {
        return try {
            JsonConverter.fromResult<StatesResponse>(
                studentManagementService.getStates()
            ).run {
                // A missing id or acronym becomes an empty string, so no state is filtered out and
                // the list keeps the response's order.
                states.map { State(id = it.id.orEmpty(), acronym = it.acronym.orEmpty()) }
            }
        } catch (error: IOException) {
            throw NetworkException()
        }
    }
}
