/*
 * Searches schools through SchoolsRepository by page, defaulting to page 1 with no latitude or
 * longitude.
 */
package app.offline

class GetRepositoryUseCase10(private val repository: SchoolsRepository) {
    suspend fun get(page: Int = 1, latitude: Double? = null, longitude: Double? = null) =
        repository.searchSchools(page, latitude, longitude)
}
