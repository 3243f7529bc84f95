/*
 * Declares suspending school lookups: a paged search with optional coordinates, a paged search by
 * name, and reading states, then the cities of one state by its id.
 */
package app.offline

import br.com.quavofen.newwizme.domain.City
import br.com.quavofen.newwizme.domain.SchoolsPagination
import br.com.quavofen.newwizme.domain.State

interface SchoolsRepository {
    suspend fun searchSchools(page: Int, latitude: Double?, longitude: Double?): SchoolsPagination
    suspend fun getSchoolsPage(page: Int, name: String): SchoolsPagination
    suspend fun getStates(): List<State>
    suspend fun getCities(stateId: String): List<City>
}
