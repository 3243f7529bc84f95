/*
 * Runs a city search in a coroutine on the view model. It locks the dialog and shows loading, then
 * loads page 1 of schools for the selected city and stores it as a city-filtered list. It then
 * selects the first school. The finally block restores the dialog controls whether the search
 * succeeds or fails.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException

class SearchClickAction(private val model: SybeLixViewModel) : () -> Unit {
    override fun invoke() {
        model.launch {

            // If no city is selected, the id is empty.
            val cityId = model.mapState.value.selected?.id ?: ""

            model.dialogState.value = model.dialogState.value.copy(
                enabled = false,
                loading = true
            )

            try {
                val pagination = model.syncRepository.repository.getSchoolsPage(1, cityId)

                // Passing true marks the list as filtered by city, so onSeeMoreClick later fetches
                // further pages by city id.
                model.schoolsState.value = SchoolsState(
                    pagination.schools,
                    true,
                    pagination.page,
                    pagination.totalPages
                )

                val school = pagination.schools.firstOrNull()

                if (school != null) {
                    model.selectSchool(school)
                } else {
                    // If the result is empty, no school is selected and messageState is reset to a
                    // new MapSchoolsState.
                    model.messageState.value = MapSchoolsState(false)
                }

            } catch (e: NetworkException) {
                // Network and server failures set isFirstLoad and post a mapped error message; any
                // other exception is not caught here.
                model.isFirstLoad = true
                model.uiState.value = model.uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
            } catch (e: ServerException) {
                model.isFirstLoad = true
                model.uiState.value = model.uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
            } finally {
                model.dialogState.value = model.dialogState.value.copy(
                    enabled = true,
                    loading = false
                )
            }

        }
    }
}
