/*
 * Resolves a chosen place prediction into a geocoded location and merges it into the view model's
 * location state. Any field the geocode leaves empty or null keeps its current value.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.LocationPrediction
import io.sentry.android.core.SentryLogcatAdapter

class CitySelectedSuspend(private val model: ProfileViewModel, private val prediction: LocationPrediction) {
    suspend fun invoke() {
        try {
            val location = model.addressRepository.googlePlacesRepository.getGeocode(prediction.placeId)
            val current = model.locationState.value
            // Only the fields the geocode supplies replace the old ones, and copy carries the
            // predictions and other fields over. Any exception leaves locationState untouched.
            model.locationState.value = current.copy(
                city = location.city.ifEmpty { current.city },
                state = location.state.ifEmpty { current.state },
                country = location.country.ifEmpty { current.country },
                // the geocode longitude goes into lng and its latitude into lat
                lng = location.lng ?: current.lng,
                lat = location.lat ?: current.lat,
            )
        } catch (e: Exception) {
            SentryLogcatAdapter.e("ProfileViewModel", "Error getting geocode", e)
        }
    }
}
