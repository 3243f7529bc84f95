/*
 * Builds the suspend action that appends the next page of schools to the current list. It stops
 * once the next page would go past totalPages. Otherwise it fetches from the same source that
 * filled the list and replaces schoolsState with the merged list and the response's page counters.
 * Network and server failures become a UI message.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException

fun SybeLixViewModel.onSeeMoreClick(): suspend () -> Unit {
    return suspend lambda@{

        val newPage = schoolsState.value.page + 1
        // Example: page 2 of 3 gives newPage 3, so the fetch goes ahead; page 3 of 3 gives 4, so
        // it returns without fetching.
        if ( newPage > schoolsState.value.totalPages) {
            return@lambda
        }

        try {
            var data = schoolsState.value.schools.toMutableList()
            // The next page comes from the same source as the current list: city search or the
            // permission repository, near the location searched from, if any.
            val next = if ( schoolsState.value.filteringByCity ) {
                // If no city is selected, the request uses an empty id.
                val cityId = mapState.value.selected?.id ?: ""
                syncRepository.repository.getSchoolsPage(newPage, cityId)
            } else {
                permissionRepository.get(newPage, searchLocation?.latitude, searchLocation?.longitude)
            }

            data.addAll(next.schools)

            // Page and totalPages come from the response rather than newPage, so the next call
            // counts on from what the server returned.
            schoolsState.value = SchoolsState(data, schoolsState.value.filteringByCity, next.page, next.totalPages)

        } catch (e: NetworkException) {
            isFirstLoad = true
            uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
        } catch (e: ServerException) {
            isFirstLoad = true
            uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
        }
    }
}
