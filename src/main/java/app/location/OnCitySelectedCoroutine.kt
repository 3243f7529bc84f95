/*
 * Resolves a chosen prediction's place id to a city, state, country and coordinates, and merges
 * them into personalInfoState. Empty strings or null coordinates from the lookup keep the values
 * already held, and errors are only logged.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import br.com.quavofen.newwizme.domain.LocationPrediction

import com.fullstory.instrumentation.InstrumentInjector

suspend fun PersonalInformationViewModel.onCitySelected(locationPredict: LocationPrediction) {
    try {
        val geocode = googlePlacesHolder.googlePlacesRepository.getGeocode(locationPredict.placeId)
        // The state is read after the lookup returns, so edits made while it ran are carried into
        // the copy.
        val currentState = personalInfoState.value
        personalInfoState.value = currentState.copy(
            city = geocode.city.ifEmpty { currentState.city },
            state = geocode.state.ifEmpty { currentState.state },
            country = geocode.country.ifEmpty { currentState.country },
            lat = geocode.lat ?: currentState.lat,
            lng = geocode.lng ?: currentState.lng,
        )
    } catch (ex: Exception) {
        InstrumentInjector.log_d("PersonalInformationViewModel", "Error on getGeocode, ex: $ex")
    }
}
