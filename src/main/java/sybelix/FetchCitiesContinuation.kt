/*
 * Loads cities that match a query through the view model's profile repository and writes them into
 * the map state. On an ApiException or NetworkException it instead sets isFirstLoad and posts an
 * ErrorMapper message to the UI state.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException

class FetchCitiesContinuation(
    val model: SybeLixViewModel,
    val query: String,
) {
    suspend operator fun invoke() {
        try {
            val cities = model.profileRepository.repository.getCities(query)
            // copy keeps the other map-state fields and replaces only the city list.
            model.mapState.value = model.mapState.value.copy(cities = cities)
        } catch (e: ApiException) {
            model.isFirstLoad = true
            model.uiState.value = model.uiState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        } catch (e: NetworkException) {
            model.isFirstLoad = true
            model.uiState.value = model.uiState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        }
    }
}
