/*
 * Builds the suspend action that loads schools near a given school and puts them in messageState,
 * centred on that school's coordinates. Only the returned school whose id matches the given one is
 * marked selected. Network and server failures set isFirstLoad and post a mapped error message
 * instead.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.School
import com.google.android.gms.maps.model.LatLng
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException

fun SybeLixViewModel.searchCloserSchools(school: School) : suspend () -> Unit {
    return suspend {
        try {

            // Named arguments keep latitude and longitude correct even though they are written in
            // the reverse order.
            val pagination = permissionRepository.get(longitude = school.longitude, latitude = school.latitude)

            val state = messageState.value

            // Copying the current snapshot keeps every other field of messageState unchanged.
            messageState.value = state.copy(
                initialLatLang =  LatLng(school.latitude, school.longitude),
                schools = pagination.schools.map { it.copy(selected = it.id == school.id) }
            )

        } catch (e: NetworkException) {
            isFirstLoad = true
            uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
        } catch (e: ServerException) {
            isFirstLoad = true
            uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
        }
    }
}
