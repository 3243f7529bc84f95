/*
 * Switches between searching by device location and filtering by hand. Turning location on
 * disables the filter, map and dialog controls and requests the last known location. Turning it
 * off enables them again. A successful lookup goes to onLocationReceived, and a failed one posts
 * an error message.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

class LocationToggleAction(private val model: SybeLixViewModel) : (Boolean) -> Unit {
    override fun invoke(locationState: Boolean) {

        model.filtersState.value = model.filtersState.value.copy(enabled = !locationState)
        // While location is on the map stays disabled; once it is off, the map is enabled only if
        // the filters already have a selection.
        model.mapState.value = model.mapState.value.copy(
            enabled = !locationState && model.filtersState.value.selected != null)
        model.dialogState.value = model.dialogState.value.copy(
            enabled = !locationState,
            cleanEnabled = !locationState
        )
        // The "my location" switch follows locationState; a failed lookup leaves it on.
        model.useMyLocation.value = locationState

        if (locationState) {
            // lastLocation yields a Task; the listeners below run when it completes.
            val task = model.fusedLocationProviderClient.lastLocation
            task.addOnSuccessListener { location -> model.onLocationReceived(location) }

            // Reports a failure once the task completes with one
            task.addOnFailureListener {
                // Setting isFirstLoad along with the message matches the error handling of the
                // other search actions.
                model.isFirstLoad = true
                model.uiState.value = model.uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(it)))
            }
        }
    }
}
