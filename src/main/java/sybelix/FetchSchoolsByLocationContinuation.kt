/*
 * Requests schools near a location from the view model's permission repository and records that
 * location as the search origin. It then publishes the returned page of schools and either selects
 * the first school or sets the map-schools state to false when none came back. Both error branches
 * set isFirstLoad and post a message with a fixed resource id, one id for each exception type.
 */
package sybelix

import android.location.Location
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import java.util.UUID
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException

/**
 * Fetches the schools near the given location and selects the first one found.
 */
class FetchSchoolsByLocationContinuation(
    val model: SybeLixViewModel,
    val location: Location,
) {
    suspend operator fun invoke() {
        try {
            val result = model.permissionRepository.get(
                longitude = location.longitude,
                latitude = location.latitude,
            )

            // Not a city search: further pages come from the same query near this location.
            model.searchLocation = location
            model.schoolsState.value =
                SchoolsState(result.schools, false, result.page, result.totalPages)

            // With an empty result, firstOrNull gives null, so no school is selected and the else
            // branch runs.
            val selected = result.schools.firstOrNull()
            if (selected != null) {
                model.selectSchool(selected)
            } else {
                model.messageState.value = MapSchoolsState(false)
            }

        } catch (e: ApiException) {
            model.isFirstLoad = true
            // The first Message argument is the high 64 bits of a random UUID, so it differs on
            // every call.
            model.uiState.value = model.uiState.value.copy(
                message = Message(
                    UUID.randomUUID().mostSignificantBits,
                    2132018199
                )
            )
        } catch (e: NetworkException) {
            model.isFirstLoad = true
            model.uiState.value = model.uiState.value.copy(
                message = Message(
                    UUID.randomUUID().mostSignificantBits,
                    2132018197
                )
            )
        }
    }
}
