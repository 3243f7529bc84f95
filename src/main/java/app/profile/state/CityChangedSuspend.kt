package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import io.sentry.android.core.SentryLogcatAdapter

class CityChangedSuspend(private val model: ProfileViewModel, private val city: String) {
    /**
     * Replaces only the predictions. On any error, locationState is left unchanged and the
     * exception is logged through SentryLogcatAdapter.e.
     */
    suspend fun invoke() {
        try {
            val predictions = model.addressRepository.googlePlacesRepository.getPredictions(city)
            val current = model.locationState.value
            model.locationState.value = current.copy(predictions = predictions)
        } catch (e: Exception) {
            SentryLogcatAdapter.e("ProfileViewModel", "Error getting location predictions", e)
        }
    }
}
