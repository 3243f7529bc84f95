/*
 * Records the typed city in the location state at once, keeping the other location fields, then
 * starts CityChangedSuspend for that city in a coroutine on the view model without waiting for it.
 */
package app.profile.state

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class CityChangedHandler(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(city: String) {
        model.locationState.value = model.locationState.value.copy(city = city)
        model.launch { app.profile.state.CityChangedSuspend(model, city).invoke() }
    }

}
