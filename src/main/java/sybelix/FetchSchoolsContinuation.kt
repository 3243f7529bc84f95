/*
 * Fetches schools without location arguments and clears the stored search location. It then
 * publishes the returned page and selects the first school, if there is one. ApiException and
 * NetworkException both set isFirstLoad and post an ErrorMapper message to the UI state.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException

class FetchSchoolsContinuation(
    val model: SybeLixViewModel,
) {
    suspend operator fun invoke() {
        try {
            val result = model.permissionRepository.get()

            // The second argument is false here and in the location-based fetch; page and
            // totalPages come straight from the result.
            model.searchLocation = null
            model.schoolsState.value =
                SchoolsState(result.schools, false, result.page, result.totalPages)

            val school = result.schools.firstOrNull()
            // This null check means the !! below cannot throw. Unlike the location fetch, an empty
            // result sets no map-schools state.
            if (result.schools.firstOrNull() != null) {
                model.selectSchool(school!!)
            }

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
