/*
 * Starts CitySelectedSuspend with the tapped prediction in a coroutine on the view model and
 * returns without waiting; no location state is written here directly.
 */
package app.profile.state

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.LocationPrediction

class LocationSelectedHandler(private val model: ProfileViewModel) : (LocationPrediction) -> Unit {

    override fun invoke(location: LocationPrediction) {
        model.launch { app.profile.state.CitySelectedSuspend(model, location).invoke() }
    }

}
