package app.profile.state

import app.bridge.CoroutineHelpers.launchDefault
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class CityChangedHandler(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(city: String) {
        // The city is written before launching, so the field updates even if CityChangedSuspend is
        // still running.
        model.locationState.value = model.locationState.value.copy(city = city)
        launchDefault(model) { app.profile.state.CityChangedSuspend(city) }
    }

}
